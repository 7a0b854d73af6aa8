/*
 * Contract for the service detail screen, where each of the four presenter requests is paired with
 * one view callback. getDate pairs with getDateSuccess, getContact with getContactSuccess, toColl
 * with toCollSuccess, and generateOrder with generateOrderSuccess.
 */
package com.quavifen.dianshangsjianghu.ui.EBService.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.ContactInfoBean;
import com.quavifen.dianshangsjianghu.bean.ServiceInfoBean;

public interface EBServiceDetailContract {


    interface View extends BaseView {

        void getDateSuccess(ServiceInfoBean data);

        void getContactSuccess(ContactInfoBean contactInfoBean);

        /**
         * Takes no data, so the view learns only that the collect request succeeded.
         */
        void toCollSuccess();

        /**
         * Gets the new order's id together with a type string from the presenter.
         */
        void generateOrderSuccess(String orderId, String type);
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * 商品详情 id  在线服务详情
         * @param serviceId
         * @param advertId
         */
        public abstract void getDate(String serviceId, String advertId, int page, boolean refresh,String type);

        /**
         * 联系方式
         * @param serviceId
         */
        public abstract void getContact(String serviceId);

        /**
         * 收藏
         * @param serviceId
         */
        public abstract void toColl(String serviceId);

        /**
         * 生成订单
         * @param serviceId
         * @param toString
         */
        public abstract void generateOrder(String serviceId, String toString);

    }
}
