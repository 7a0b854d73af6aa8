/*
 * Declares a view that receives a list of TabsBean entries, and a presenter bound to it via
 * BasePresenter with one no-argument request for that tab list.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.TabsBean;

import java.util.List;

public interface OrderListContract {
    interface View extends BaseView {

        void getTabListSuccess(List<TabsBean> list);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getTabList();
    }
}
