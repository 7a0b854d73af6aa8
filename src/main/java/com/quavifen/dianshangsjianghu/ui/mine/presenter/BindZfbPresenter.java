/*
 * Binds an account in two steps: an SMS code is sent to a phone, then the code, account number and
 * an optional password are submitted together. Each step toasts the server message and calls the
 * view on success.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import android.text.TextUtils;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.ui.mine.contract.BindZfbContract;
import com.quavifen.dianshangsjianghu.util.RSAUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

public class BindZfbPresenter extends BindZfbContract.Presenter {
    /**
     * Sends sendSms with code "3" and calls getCodeFail on the view when the request fails.
     */
    @Override
    public void getCode(String phone) {
        addDisposable(apiServer.sendSms("3", phone), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse data) {
                ToastUtil.showShort(data.getMessage());
                getView().getCodeSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
                getView().getCodeFail();
            }
        });
    }

    @Override
    public void bindzfb(String sms, String alipayNumber, String prayCode) {
        if (!TextUtils.isEmpty(prayCode)) {
            prayCode= RSAUtil.encryptByPublicKey(prayCode);
        }
        addDisposable(apiServer.memberBind(sms, "1", alipayNumber, prayCode), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse data) {
                ToastUtil.showShort(data.getMessage());
                getView().bindzfbSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
