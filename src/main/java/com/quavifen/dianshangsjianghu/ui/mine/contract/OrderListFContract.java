/*
 * Declares a view that takes OrderBean lists and a position-based cancel confirmation, and a
 * presenter bound to it via BasePresenter that queries by a status string, an int type and a load
 * flag.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.OrderBean;

import java.util.List;

public interface OrderListFContract {

    interface View extends BaseView {
        void getDateSuccess(List<OrderBean> list);

        void cancelOrderSuccess(int position);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getDate(String status, int type, boolean isLoad);

        /**
         * The int position here is of the same type that cancelOrderSuccess receives, letting one
         * row be named.
         */
        public abstract void cancelOrder(String orderId, int position);
    }
}
