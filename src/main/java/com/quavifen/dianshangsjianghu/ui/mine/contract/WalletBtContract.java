/*
 * Declares a view and a presenter, bound via BasePresenter, for wallet actions. They cover
 * withdraw info looked up by a type string, a payment call taking an order id, a password and a
 * pay type, a withdraw call, and a SysConfigBean read.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.SysConfigBean;
import com.quavifen.dianshangsjianghu.bean.UnifiedBean;
import com.quavifen.dianshangsjianghu.bean.WithdrawInfoBean;

public interface WalletBtContract {
    interface View extends BaseView {
        void getWithdrawInfoSuccess(String type, WithdrawInfoBean bean);

        /**
         * Receives the UnifiedBean with a type string alongside it, as unified takes a payType
         * string.
         */
        void payMent(UnifiedBean bean, String type);

        void onWithdraw(String msg);

        void onSysConfig(SysConfigBean bean);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getWithdrawInfo(String type);

        public abstract void unified(String orderId, String password, String payType);

        /**
         * The view's onWithdraw receives only a message string.
         */
        public abstract void withdraw(String money, String payId, String payPassword);

        public abstract void sysConfig();
    }
}
