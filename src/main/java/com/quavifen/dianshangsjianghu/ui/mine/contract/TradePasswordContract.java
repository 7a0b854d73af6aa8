/*
 * Same shape as the reset-password contract: a view and a presenter, bound via BasePresenter, for
 * a code request by phone with success and failure callbacks, then a pay-password call that takes
 * the phone, the code and a password.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;

public interface TradePasswordContract {
    interface View extends BaseView {
        void getCodeSuccess();

        void getCodeFail();

        void setPayPasswordSuccess();

    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getCode(String phone);

        public abstract void setPayPassword(String phone, String code, String password1);
    }
}
