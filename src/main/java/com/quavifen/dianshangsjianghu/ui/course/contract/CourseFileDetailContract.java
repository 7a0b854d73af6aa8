/*
 * Pairs a course file View with a Presenter typed to it, covering one chapter's content and a
 * catalog of formats. This is the only contract shown whose View also has a failure callback,
 * which receives an int code.
 */
package com.quavifen.dianshangsjianghu.ui.course.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.CourseChapterBean;
import com.quavifen.dianshangsjianghu.bean.FormatBean;

import java.util.List;

public interface CourseFileDetailContract {
    interface View extends BaseView {
        void getDateSuccess(CourseChapterBean data);

        /**
         * Receives an int code on failure; the other contracts here declare success callbacks
         * only.
         */
        void getDateFail(int code);

        void getCatalogSuccess(List<FormatBean> formats);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * The course id is a String while cost type and chapter id are ints; getCatalog swaps the
         * chapter id for a keywords string.
         */
        public abstract void getDate(String courseId, int costType, int chapterId);

        public abstract void getCatalog(String courseId,int costType, String keywords);


    }
}
