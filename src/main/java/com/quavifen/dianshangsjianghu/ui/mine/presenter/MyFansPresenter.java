/*
 * Fetches the fans list page by page and toggles follow state on a single member. Both methods
 * send their request through addDisposable with a BaseObserver bound to the current view, and
 * results come back through the view callback named for each call. membreAttention also passes
 * back the list position it was given, so the view knows which row the reply belongs to.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.AttentionBean;
import com.quavifen.dianshangsjianghu.bean.MembeInfo2;
import com.quavifen.dianshangsjianghu.ui.mine.contract.MyFansContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.List;

public class MyFansPresenter extends MyFansContract.Presenter {

    @Override
    public void getDate(int page, boolean show) {
        // The list type is sent as "2"; MyFollowPresenter uses the same attentionList endpoint
        // with "1". The page goes as decimal text, e.g. page 3 becomes "3".
        addDisposable(apiServer.attentionList("2", String.valueOf(page)),
                new BaseObserver<List<MembeInfo2>>(getView(), show) {
                    @Override
                    public void onSuccess(BaseResponse<List<MembeInfo2>> response) {
                        getView().getDateSuccess(response.getData());
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showShort(msg);
                        // On failure getDateSuccess receives null, so the view's handler must
                        // accept a null list.
                        getView().getDateSuccess(null);
                    }
                });
    }

    @Override
    public void membreAttention(String id, int pos) {
        addDisposable(apiServer.membreAttention(id),
                new BaseObserver<AttentionBean>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse<AttentionBean> response) {
                        // The view gets the attention flag read from the returned AttentionBean
                        // together with the row position.
                        getView().membreAttentionSuccess(response.getData().is_attention(), pos);
                        ToastUtil.showShort(response.getMessage());
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showShort(msg);
                    }
                });
    }
}
