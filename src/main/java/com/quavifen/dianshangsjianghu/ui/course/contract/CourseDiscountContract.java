/*
 * Pairs a View that takes a course list and sort tabs with a Presenter typed to it. Its list
 * request takes an explicit page number and an isFirst flag, while sortList takes no arguments.
 */
package com.quavifen.dianshangsjianghu.ui.course.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.CourseList;
import com.quavifen.dianshangsjianghu.bean.TabsBean;

import java.util.List;

public interface CourseDiscountContract {
    interface View extends BaseView {
        void getDataSuccess(List<CourseList> data);

        void getTabSortSuccess(List<TabsBean> data);

    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Paging is driven by the caller's page number here, where the other course contracts pass
         * only a refresh flag.
         */
        public abstract void getData(int type, String sortType, int page, boolean isFirst);

        public abstract void sortList();

    }
}
