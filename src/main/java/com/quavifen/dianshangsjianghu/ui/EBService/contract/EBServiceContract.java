/*
 * Contract for a screen that loads its tabs: the view calls getTabList, and the presenter hands
 * the resulting TabsBean list to getTabListSuccess.
 */
package com.quavifen.dianshangsjianghu.ui.EBService.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.TabsBean;

import java.util.List;

public interface EBServiceContract {


    interface View extends BaseView {

        void getTabListSuccess(List<TabsBean> tabsBeans);

    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * 获取tab列表
         */
        public abstract  void getTabList();
    }
}
