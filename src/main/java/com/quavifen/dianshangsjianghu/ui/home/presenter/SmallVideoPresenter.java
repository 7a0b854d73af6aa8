/*
 * Handles the small-video player screen: it loads one video and sends follow, like and favorite
 * requests. Each request is an apiServer call registered with addDisposable and observed by a
 * BaseObserver that reports back to the view and toasts the server message or the error. The video
 * load and collArite both pass the same leading code "7".
 */
package com.quavifen.dianshangsjianghu.ui.home.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.AttentionBean;
import com.quavifen.dianshangsjianghu.bean.VideoBean;
import com.quavifen.dianshangsjianghu.ui.home.contract.SmallVideoContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

public class SmallVideoPresenter extends SmallVideoContract.Presenter {
    @Override
    public void getDate(String id, String member_id) {
        // Always requests the first page with fixed arguments, and passes false as the
        // BaseObserver flag, while the user actions below pass true.
        addDisposable(apiServer.getVideoInfo("7", id, "1", "0", member_id), new BaseObserver<VideoBean>(getView(), false) {
            @Override
            public void onSuccess(BaseResponse<VideoBean> baseResponse) {
                getView().getDateSuccess(baseResponse.getData());
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showShort(errorMessage);
                // Failure still calls getDateSuccess, with null, so the view must handle a missing
                // video.
                getView().getDateSuccess(null);
            }
        });
    }

    @Override
    public void membreAttention(String member_id) {
        addDisposable(apiServer.membreAttention(member_id), new BaseObserver<AttentionBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<AttentionBean> baseResponse) {
                // The follow state passed to the view is the one in the response's AttentionBean,
                // which requires the response to carry data.
                getView().membreAttentionSuccess(baseResponse.getData().is_attention());

                ToastUtil.showShort(baseResponse.getMessage());
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showShort(errorMessage);
            }
        });
    }
    @Override
    public void toLike(String id) {
        addDisposable(apiServer.articleOperating(id, "3", "", "", ""), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                getView().toLikeSuccess();
                ToastUtil.showShort(baseResponse.getMessage());
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showShort(errorMessage);
            }
        });
    }

    @Override
    public void collArite(String id) {
        // Uses the same leading code "7" as the getDate request.
        addDisposable(apiServer.favorites("7", id), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                getView().collAriteSuccess();
                ToastUtil.showShort(baseResponse.getMessage());
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showShort(errorMessage);
            }
        });
    }
}
