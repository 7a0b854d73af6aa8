package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.WalletBean;

public interface MyWalletContract {
    interface View extends BaseView {
        void getDateSuccess(WalletBean walletBean, int page, String type);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * The result arrives as a single WalletBean through getDateSuccess, not as a list, with the
         * page and type it was asked for.
         */
        public abstract void getDate(int type, String day);
    }
}
