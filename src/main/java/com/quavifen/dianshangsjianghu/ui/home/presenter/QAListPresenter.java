/*
 * Fetches the category tabs for a list screen, either the normal set or the top set. It passes
 * them as TabsBean items to the QAListContract view.
 */
package com.quavifen.dianshangsjianghu.ui.home.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.ui.home.contract.QAListContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.List;

public class QAListPresenter extends QAListContract.Presenter {

    @Override
    public void getDate() {
        // getDate and getTopDate both report through getDateSuccess, so the callback cannot tell
        // the view which set arrived. The caller must track which one it requested. On failure
        // only a toast is shown and the view is not called.
        addDisposable(apiServer.releaseClass(), new BaseObserver<List<TabsBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<TabsBean>> response) {
                getView().getDateSuccess(response.getData());
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShort(message);
            }
        });
    }

    @Override
    public void getTopDate() {
        addDisposable(apiServer.releaseTopClass(), new BaseObserver<List<TabsBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<TabsBean>> response) {
                getView().getDateSuccess(response.getData());
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShort(message);
            }
        });
    }
}
