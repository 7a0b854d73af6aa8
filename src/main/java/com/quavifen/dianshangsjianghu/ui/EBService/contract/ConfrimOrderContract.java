/*
 * Pairs the order confirmation screen with its presenter: confirmOrder and payment send requests,
 * and the results come back to the view through onSuccess and payMent. payMent also receives the
 * payment type string.
 */
package com.quavifen.dianshangsjianghu.ui.EBService.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.ConfirmOrderBean;
import com.quavifen.dianshangsjianghu.bean.ZFBean;

public interface ConfrimOrderContract {


    interface View extends BaseView {

        void payMent(ZFBean code, String payType);

        void onSuccess(ConfirmOrderBean data);
    }

    /**
     * Presenter methods return nothing, so every result reaches the view only through its
     * callbacks.
     */
    abstract class Presenter extends BasePresenter<View> {
        /**
         * 生成订单
         *
         * @param serviceId
         */
        public abstract void confirmOrder(String serviceId);

        /**
         * 支付
         *
         * @param type
         * @param payType
         */
        public abstract void payment(String type, String payType, String addressId, String remark);

    }
}
