/*
 * Pairs a View of success callbacks for course lists, sort tabs and closed adverts with a
 * Presenter, typed to that View through BasePresenter. The presenter's three abstract requests
 * take the inputs for each result: course type, recommend flag, sort type and refresh flag for the
 * list.
 */
package com.quavifen.dianshangsjianghu.ui.course.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.CourseList;
import com.quavifen.dianshangsjianghu.bean.TabsBean;

import java.util.List;

public interface Course2Contract {
    /**
     * 获取课程列表数据
     */
    interface View extends BaseView {
        /**
         * 获取成功
         */
        void getDataSuccess(List<CourseList> data);

        void getTabSortSuccess(List<TabsBean> data);

        /**
         * Only the int advert id comes back, the same value closeAdvert takes first; title and
         * desc are not echoed.
         */
        void closeAdvertSuccess(int adid);

    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getData(int courseType, String recommend, String sortType, boolean isRefresh);

        public abstract void getTabSort();

        public abstract void closeAdvert(int adid, String title, String desc);
    }
}
