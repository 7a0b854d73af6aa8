/*
 * Sets the payment password after SMS verification. getCode asks the server to send a code to the
 * mobile number, and setPayPassword then sends that code with the password and its confirmation.
 * So getCode has to run first for the user to have a code to enter. Both passwords leave the
 * device only in RSA-encrypted form.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.ui.mine.contract.TradePasswordContract;
import com.quavifen.dianshangsjianghu.util.RSAUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

public class TradePasswordPresenter extends TradePasswordContract.Presenter {

    @Override
   public void setPayPassword(String code, String password, String cPassword) {
        // The password and its confirmation are encrypted separately with the public key, so the
        // server receives two ciphertexts and never the plain text.
        String getEnPassword = RSAUtil.encryptByPublicKey(password);
        String getEnCPassword = RSAUtil.encryptByPublicKey(cPassword);
        addDisposable(apiServer.setupPaypassword(code, getEnPassword, getEnCPassword), new BaseObserver(getView(),true) {
            @Override
            public void onSuccess(BaseResponse baseBean) {
                ToastUtil.showShort(baseBean.getMessage());
                // The server message is toasted before the view is told that the password was set.
                getView().setPayPasswordSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
   public void getCode(String mobile) {
        addDisposable(apiServer.sendSms("2", mobile), new BaseObserver(getView(),true) {
            @Override
            public void onSuccess(BaseResponse baseBean) {
                ToastUtil.showShort(baseBean.getMessage());
                getView().getCodeSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
                // Unlike setPayPassword, a failure here is also reported to the view through
                // getCodeFail, alongside the toast.
                getView().getCodeFail();
            }
        });
    }

}
