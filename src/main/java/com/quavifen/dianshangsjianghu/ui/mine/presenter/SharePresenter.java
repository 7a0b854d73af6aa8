/*
 * Loads the member profit figures and the share content for the sharing screen, each through one
 * apiServer request whose result goes straight to the view. On failure a short toast shows the
 * message and the view gets no callback.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.MemberProfit;
import com.quavifen.dianshangsjianghu.bean.Share2Bean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.ShareContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

public class SharePresenter extends ShareContract.Presenter {

    @Override
   public void getDate() {
        addDisposable(apiServer.memberProfit(), new BaseObserver<MemberProfit>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<MemberProfit> baseBean) {
                // getData() is passed on as returned, including null, so getDateSuccess has to
                // accept a null value.
                getView().getDateSuccess(baseBean.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void getShareInfo() {

        addDisposable(apiServer.getShareNow(), new BaseObserver<Share2Bean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<Share2Bean> baseBean) {
                // As with getDate, the data is not checked before it reaches the view.
                getView().getShareInfoSuccess(baseBean.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
