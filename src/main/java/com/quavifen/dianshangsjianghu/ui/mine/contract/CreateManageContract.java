/*
 * View and presenter pair that loads a list of TabsBean tabs with no arguments, handing them to
 * getTabsSuccess.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.TabsBean;

import java.util.List;

public interface CreateManageContract {
    interface View extends BaseView {

        void getTabsSuccess(List<TabsBean> shopBean);

    }
    abstract class Presenter extends BasePresenter<CreateManageContract.View>{

        public abstract void getTabs();
    }
}
