/*
 * Asks the server for the web URL of the given type. On success it shows the server message as a
 * toast and passes both the type and the URL to the view; on error it only shows a toast and
 * leaves the view without a callback.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.UrlBean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.AboutContract;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

public class AboutPresenter extends AboutContract.Presenter {
    @Override
    public void getWeb(String type) {
        addDisposable(apiServer.protocol(type), new BaseObserver<UrlBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<UrlBean> response) {
                ToastUtil.showShort(response.getMessage());
                String url = StringUtil.isFullDef(response.getData().getUrl());
                // The type is passed back with the URL so the view knows which request the URL
                // answers.
                getView().getWebSuccess(type, url);

            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);

            }
        });
    }
}
