package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.WalletBean;

public interface MyWalletContract {
    interface View extends BaseView {
        void getDateSuccess(WalletBean walletBean);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * The result arrives as a single WalletBean through getDateSuccess, not as a list.
         */
        public abstract void getDate(int type, String day);
    }
}
