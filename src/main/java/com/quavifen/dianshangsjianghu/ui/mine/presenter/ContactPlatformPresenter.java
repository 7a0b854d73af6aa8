/*
 * Loads the platform contact details with one apiServer.getCustomer call and hands the bean to the
 * view's getDateSuccess. A failure only shows a toast.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.CustomerBean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.ContactPlatformContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

public class ContactPlatformPresenter extends ContactPlatformContract.Presenter {
    @Override
    public void getDate() {
        addDisposable(apiServer.getCustomer(), new BaseObserver<CustomerBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<CustomerBean> data) {
                getView().getDateSuccess(data.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });

    }
}
