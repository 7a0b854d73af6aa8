/*
 * Declares a view with one RefundDetailBean callback, and a presenter bound via BasePresenter with
 * two requests keyed by a refund id string.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.RefundDetailBean;

public interface RefundDetailsContract {
    interface View extends BaseView {
        void onSuccess(RefundDetailBean bean);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getRefundDetail(String refundId);

        /**
         * The view declares no separate callback for this request; onSuccess is its only method.
         */
        public abstract void cancelRefund(String refundId);
    }
}
