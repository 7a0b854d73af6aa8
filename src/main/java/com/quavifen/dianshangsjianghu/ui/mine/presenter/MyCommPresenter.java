/*
 * Loads one page of the user's reviews through apiServer.getReview and hands the list to the view;
 * on error it shows a toast and still calls getReviewSuccess, with null, so the view hears back
 * either way.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.ReviewBean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.MyCommContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.List;

public class MyCommPresenter extends MyCommContract.Presenter {
    @Override
    public void getReview(int page, boolean show) {
        // The page number goes as decimal text, e.g. page 3 becomes "3", and show is passed
        // straight to BaseObserver.
        addDisposable(apiServer.getReview(String.valueOf(page)),
                new BaseObserver<List<ReviewBean>>(getView(), show) {
                    @Override
                    public void onSuccess(BaseResponse<List<ReviewBean>> putOnResponse) {
                        getView().getReviewSuccess(putOnResponse.getData());
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showShort(msg);
                        // On failure getReviewSuccess receives null, so the view's handler must
                        // accept a null list.
                        getView().getReviewSuccess(null);
                    }
                });
    }

}
