/*
 * Pairs a View that takes a course list with a Presenter, typed to that View, whose single request
 * filters by category id, course type and keywords.
 */
package com.quavifen.dianshangsjianghu.ui.course.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.CourseList;

import java.util.List;

public interface Course3Contract {
    /**
     * 获取课程列表数据
     */
    interface View extends BaseView {
        void getDataSuccess(List<CourseList> data);

    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Unlike Course2Contract, the query here is narrowed by a category id and keywords rather
         * than recommend and sort values.
         */
        public abstract void getData(String categoryId, int courseType, String keywords, boolean isRefresh);

    }
}
