/*
 * Reads and saves the user's contact settings: getData loads the stored values, and editInfo
 * submits the contact type with WeChat and QQ ids. Each call uses its own BaseObserver.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.ContactTypeBean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.ContactTypeContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

public class ContactTypePresenter extends ContactTypeContract.Presenter {
    @Override
    public void editInfo(String contactType, String weixin, String qq) {
        addDisposable(apiServer.editContact(contactType, weixin, qq), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse data) {
                ToastUtil.showShort(data.getMessage());
                getView().editInfoSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });


    }

    @Override
    public void getData() {
        addDisposable(apiServer.getContact(), new BaseObserver<ContactTypeBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<ContactTypeBean> data) {
                getView().getDataSuccess(data.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });

    }
}
