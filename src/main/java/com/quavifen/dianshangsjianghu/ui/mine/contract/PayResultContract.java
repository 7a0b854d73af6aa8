/*
 * Declares a view that receives one OrderBean, and a presenter bound to it via BasePresenter with
 * a single request keyed by an order number string.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.OrderBean;

public interface PayResultContract {
    interface View extends BaseView {
        void getDateSuccess(OrderBean orderBean);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getDate(String orderNo);
    }
}
