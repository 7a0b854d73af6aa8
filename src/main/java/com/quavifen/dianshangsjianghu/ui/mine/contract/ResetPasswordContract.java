/*
 * Declares a view and a presenter, bound via BasePresenter, for a two-step flow: a code request by
 * phone with success and failure callbacks, then a reset that takes the phone, the code and a new
 * password.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;

public interface ResetPasswordContract {

    interface View extends BaseView {
        void getCodeSuccess();

        void getCodeFail();

        void resetPasswordSuccess();

    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getCode(String phone);

        public abstract void resetPassword(String phone, String code, String password1);
    }
}
