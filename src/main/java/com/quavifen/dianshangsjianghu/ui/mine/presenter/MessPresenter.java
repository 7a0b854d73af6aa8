/*
 * Loads pages of messages filtered by is_read and passes them to getDateSuccess; on error the view
 * gets null after a toast.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.MessBean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.MessContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.List;

public class MessPresenter extends MessContract.Presenter {
    @Override
    public void getMess(int page, int is_read, boolean isLoading) {
        // The page sent is page + 1, so the caller counts from 0: page 0 requests "1" and page 2
        // requests "3".
        addDisposable(apiServer.getMess(String.valueOf(page + 1), String.valueOf(is_read)), new BaseObserver<List<MessBean>>(getView(), isLoading) {
            @Override
            public void onSuccess(BaseResponse<List<MessBean>> response) {
                getView().getDateSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
                getView().getDateSuccess(null);
            }
        });
    }
}
