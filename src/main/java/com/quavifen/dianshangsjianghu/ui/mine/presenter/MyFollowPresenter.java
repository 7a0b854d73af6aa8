/*
 * Drives the follow list: a paged load of followed members, toggling a follow, and a separate
 * attentionAtInfo load that sends no page number. Both list loads report through
 * indexAttentionSuccess, so the view gets the same callback whichever source filled it. Failures
 * only show a toast; unlike the fans and like presenters, no null result is sent back to the view.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.AttentionBean;
import com.quavifen.dianshangsjianghu.bean.MembeInfo2;
import com.quavifen.dianshangsjianghu.ui.mine.contract.MyFollowContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.List;

public class MyFollowPresenter extends MyFollowContract.Presenter {
    @Override
    public void indexAttention(int page, boolean show) {

        // Same attentionList endpoint as the fans list, with type "1" instead of "2"; the page
        // goes as decimal text.
        addDisposable(apiServer.attentionList("1", String.valueOf(page)),
                new BaseObserver<List<MembeInfo2>>(getView(), show) {
            @Override
            public void onSuccess(BaseResponse<List<MembeInfo2>> response) {
                getView().indexAttentionSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void membreAttention(String id, int pos) {
        addDisposable(apiServer.membreAttention(id),
                new BaseObserver<AttentionBean>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse<AttentionBean> response) {
                        // Only the position is passed back; the returned AttentionBean is not read
                        // here.
                        getView().membreAttentionSuccess(pos);
                        ToastUtil.showShort(response.getMessage());
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showShort(msg);
                    }
                });
    }

    @Override
    public void getAttentionAtInfo() {
        // Sends no page number and always passes true to BaseObserver, whatever the caller wants.
        addDisposable(apiServer.attentionAtInfo(),
                new BaseObserver<List<MembeInfo2>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse<List<MembeInfo2>> response) {
                        getView().indexAttentionSuccess(response.getData());
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showShort(msg);
                    }
                });
    }
}
