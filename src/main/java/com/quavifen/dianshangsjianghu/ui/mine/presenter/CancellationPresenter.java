/*
 * Runs the account cancellation screen. It sends an SMS code to the stored user's mobile number,
 * fetches a URL from protocol, loads cancellation info from logoutInfo, and submits the
 * cancellation with logoutCancel. Every success toasts the server message before calling the view.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.OutInfoBean;
import com.quavifen.dianshangsjianghu.bean.UrlBean;
import com.quavifen.dianshangsjianghu.constants.UserComm;
import com.quavifen.dianshangsjianghu.ui.mine.contract.CancellationContract;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

public class CancellationPresenter extends CancellationContract.Presenter {
    @Override
    public void getCode() {
        String moblie = StringUtil.isFullDef(UserComm.userInfo.getMoblie(),"");
        addDisposable(apiServer.sendSms("3", moblie), new BaseObserver(getView(), true) {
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
    public void getWeb(String type) {
        addDisposable(apiServer.protocol(type), new BaseObserver<UrlBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<UrlBean> data) {
                ToastUtil.showShort(data.getMessage());
                String url = StringUtil.isFullDef(data.getData().getUrl());
                getView().getWebSuccess(type,url);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void getOutInfo(int type) {
        String typeStr="";
        if (type==1)
            typeStr="one";
        addDisposable(apiServer.logoutInfo(typeStr), new BaseObserver<OutInfoBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<OutInfoBean> data) {
                ToastUtil.showShort(data.getMessage());
                getView().getOutInfoSuccess(data.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void toCancel(String code) {
        addDisposable(apiServer.logoutCancel(code), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse data) {
                ToastUtil.showShort(data.getMessage());
                getView().toCancelSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
