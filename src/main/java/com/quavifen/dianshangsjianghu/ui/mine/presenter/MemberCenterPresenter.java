/*
 * Fetches membership info through getVipInfo and hands the VipInfoBean to getDateSuccess. A failed
 * request only shows the error message, and the view receives no callback.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.VipInfoBean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.MemberCenterContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

public class MemberCenterPresenter extends MemberCenterContract.Presenter {
    @Override
    public void getDate() {
        addDisposable(apiServer.getVipInfo(), new BaseObserver<VipInfoBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<VipInfoBean> response) {
                getView().getDateSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
