/*
 * Declares a view that receives one OrderBean and a no-argument cancel confirmation, and a
 * presenter bound to it via BasePresenter whose two requests each take only an order number
 * string.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.OrderBean;

public interface OrderDetailContract {
    interface View extends BaseView {
        void getDateSuccess(OrderBean orderBean);

        void cancelOrderSuccess();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getDate(String orderNo);

        public abstract void cancelOrder(String orderNo);
    }
}
