package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.SysConfigBean;
import com.quavifen.dianshangsjianghu.bean.UnifiedBean;

/**
 * Confirm-payment screen: the system config tells which pay types are open, and the unified order
 * comes back for the chosen pay type to carry out.
 */
public interface ConfirmPayContract {
    interface View extends BaseView {
        void onSuccess(SysConfigBean bean);

        void onPay(UnifiedBean bean);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void sysConfig();

        /**
         * source "1" pays for a certification (the identity fields are sent), "2" for a card
         * (aims_id), "3" a recharge (amount). password is used only for the wallet.
         */
        public abstract void unified(String source, String type, String name, String cardNo, String mobile,
                                     String face, String unface, String businessCard, String checkAgreement,
                                     String id, String allMoney, String payType, String password);
    }
}
