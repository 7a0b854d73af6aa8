/*
 * Sends repost, article-release, edit-info and share requests through apiServer and routes each
 * result back to the ForwardContract view. Every call is registered with addDisposable and handled
 * by a BaseObserver subclass. Its onSuccess notifies the view and its onError shows the message as
 * a short toast. The presenter keeps no state between calls.
 */
package com.quavifen.dianshangsjianghu.ui.home.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.ReleaseBean;
import com.quavifen.dianshangsjianghu.ui.home.contract.ForwardContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import io.reactivex.Observable;

import java.util.HashMap;

public class ForwardPresenter extends ForwardContract.Presenter {

    @Override
    public void forward(boolean isarticle, String type, String aims_id, String idea, String at_member, String at_member_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("aims_id", aims_id);
        map.put("idea", idea);
        map.put("at_member", at_member);
        map.put("at_member_id", at_member_id);
        Observable<BaseResponse> observable;
        if (isarticle) {
            map.put("type", "1");
            observable = apiServer.articleRelease(map);
        } else
            observable = apiServer.forward(map);
        addDisposable(observable, new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse response) {
                getView().forwardSuccess();
                ToastUtil.showShort(response.getMessage());
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShort(message);
            }
        });
    }

    @Override
    public void getEditInfo(String id) {
        // Requests the edit info with a fixed first argument "1". On success the server message is
        // toasted and the ReleaseBean goes to getEditInfoSucces.
        addDisposable(apiServer.getEditInfo("1", id), new BaseObserver<ReleaseBean>(getView(), true) {

            @Override
            public void onSuccess(BaseResponse<ReleaseBean> response) {
                ToastUtil.showShort(response.getMessage());
                getView().getEditInfoSucces(response.getData());
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShort(message);
            }
        });
    }

    @Override
    public void shareSuccess(String id) {
        // Reports a share for id with false as the BaseObserver flag, where the other calls here
        // pass true. Both callbacks are empty, so neither the view nor the user hears of the
        // outcome.
        addDisposable(apiServer.courseShare(id), new BaseObserver<ReleaseBean>(getView(), false) {
            @Override
            public void onSuccess(BaseResponse<ReleaseBean> response) {

            }

            @Override
            public void onError(String message) {
            }
        });
    }
}
