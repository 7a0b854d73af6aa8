/*
 * Loads one page of a member's like relations as MembeInfo2 items and hands them to the
 * MyLikesContract view. On failure it shows a toast and passes null instead.
 */
package com.quavifen.dianshangsjianghu.ui.home.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.MembeInfo2;
import com.quavifen.dianshangsjianghu.ui.home.contract.MyLikesContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.List;

public class MyLikesPresenter extends MyLikesContract.Presenter {

    @Override
    public void getDate(boolean isFans, String memberId, int page, boolean showLoading) {
        // isFans selects the server type: true sends "2" and false sends "1". The page is sent as
        // its decimal string.
        String type;
        if (isFans) type = "2";
        else type = "1";
        addDisposable(apiServer.getLikeInfo(memberId, type, String.valueOf(page)), new BaseObserver<List<MembeInfo2>>(getView(), showLoading) {
            @Override
            public void onSuccess(BaseResponse<List<MembeInfo2>> response) {
                getView().getDateSuccess(response.getData());
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShort(message);
                getView().getDateSuccess(null);
            }
        });
    }

}
