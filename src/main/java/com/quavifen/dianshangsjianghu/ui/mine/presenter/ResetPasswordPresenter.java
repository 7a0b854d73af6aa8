/*
 * Runs the reset-password flow. getCode asks for an SMS code with type "2". resetPassword then
 * sends the phone, the encrypted password and that code. getCode reports both outcomes to the
 * view, while resetPassword only calls the view on success.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.ui.mine.contract.ResetPasswordContract;
import com.quavifen.dianshangsjianghu.util.RSAUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

public class ResetPasswordPresenter extends ResetPasswordContract.Presenter {
    @Override
    public void getCode(String phone) {
        addDisposable(apiServer.sendSms("2", phone),
                new BaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtil.showShort(response.getMessage());
                        getView().getCodeSuccess();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showShort(msg);
                        // Unlike resetPassword, a failure here also calls the view, through
                        // getCodeFail.
                        getView().getCodeFail();
                    }
                });
    }

    @Override
    public void resetPassword(String code, String phone, String password) {
        // The parameter is overwritten with the result of RSAUtil.encryptByPublicKey, so only that
        // value is passed on to apiServer.resetPassword.
        password= RSAUtil.encryptByPublicKey(password);

        // The arguments go in the order phone, password, code, not the method's code, phone,
        // password order.
        addDisposable(apiServer.resetPassword(phone, password, code),
                new BaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtil.showShort(response.getMessage());
                        getView().resetPasswordSuccess();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showShort(msg);
                    }
                });
    }
}
