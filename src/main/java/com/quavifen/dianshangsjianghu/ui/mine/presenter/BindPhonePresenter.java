/*
 * Changes the bound mobile number in two steps: first an SMS code is sent to the new phone, then
 * the phone, code and password are submitted together. Each step toasts the server message and
 * calls a matching success or failure method on the view.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.ui.mine.contract.BindPhoneContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

public class BindPhonePresenter extends BindPhoneContract.Presenter {
    /**
     * Sends sendSms with code "2". Unlike changeMoblie, a failure here also calls getCodeFail, so
     * the view can reset its code-request state.
     */
    @Override
    public void getCode(String phone) {
        addDisposable(apiServer.sendSms("2", phone), new BaseObserver(getView(), true) {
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
    public void changeMoblie(String phone, String code, String pwd) {
        addDisposable(apiServer.changeMoblie(phone, code, pwd), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse data) {
                ToastUtil.showShort(data.getMessage());
                getView().changeMoblieSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
