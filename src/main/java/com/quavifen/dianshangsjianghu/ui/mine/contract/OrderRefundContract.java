/*
 * Declares a view and a presenter, bound via BasePresenter, for a refund request. It covers a
 * RefundInfo lookup by order id, a single-File image step, and a submit that takes an order id, a
 * reason, content and a PostImgBean list.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.PostImgBean;
import com.quavifen.dianshangsjianghu.bean.RefundInfo;

import java.io.File;
import java.util.List;

public interface OrderRefundContract {

    interface View extends BaseView {
        /**
         * This step takes one File at a time, and the view gets that File back together with a
         * whole PostImgBean list.
         */
        void updatePhoto(File file, List<PostImgBean> mImgList);

        void onSuccess(RefundInfo bean);

        void toRefundSuccess();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void updatePhoto(File file);

        public abstract void refundInfo(String orderId);

        public abstract void toRefund(String orderId, String reason, List<PostImgBean> mImgList, String content);
    }
}
