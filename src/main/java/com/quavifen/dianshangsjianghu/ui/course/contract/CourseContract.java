/*
 * Pairs a View that receives a list of course tabs with a Presenter, typed to that View, exposing
 * one request without arguments.
 */
package com.quavifen.dianshangsjianghu.ui.course.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.TabsBean;

import java.util.List;

/**
 * 获取课程标签列表数据
 */
public interface CourseContract {
    interface View extends BaseView {
        /**
         * 获取成功
         */
        void getTabListSuccess(List<TabsBean> data);

    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getTabList();

    }
}
