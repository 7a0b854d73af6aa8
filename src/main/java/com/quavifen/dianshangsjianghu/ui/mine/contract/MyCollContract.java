/*
 * View and presenter pair that loads a list of TabsBean tabs with no arguments, handing them to
 * getTabsSuccess.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.TabsBean;

import java.util.List;

public interface MyCollContract {
    interface View extends BaseView {

        public void getTabsSuccess(List<TabsBean> datas);

    }
    abstract class Presenter extends BasePresenter<MyCollContract.View>{

        public abstract void getTabs();

    }
}
