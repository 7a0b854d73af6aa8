/*
 * Two network calls for account binding. accountBind loads the current binding data and hands it
 * to the view unchanged. accountUntie unbinds the account of the given type and passes that type
 * back, so the view can update the matching entry. Both errors only show a toast, with no view
 * callback.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.AccountBindBean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.AccountBindContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

public class AccountBindPresenter extends AccountBindContract.Presenter {
    @Override
    public void accountBind() {
        addDisposable(apiServer.accountBind(), new BaseObserver<AccountBindBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<AccountBindBean> response) {
                getView().accountBindSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);

            }
        });
    }

    @Override
    public void accountUntie(String type, String account) {
        addDisposable(apiServer.memberUntie(type, account), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse response) {
                // The view is updated before the server's message is shown as a toast.
                getView().accountUntieSuccess(type);
                ToastUtil.showShort(response.getMessage());

            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);

            }
        });
    }
}
