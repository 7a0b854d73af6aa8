/*
 * Sends an auth key to pcLand and calls the view's landSuccess once the request ends, whatever its
 * outcome.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.ui.mine.contract.PcLandContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

public class PcLandPresenter extends PcLandContract.Presenter {
    @Override
    public void land(String authKey) {
        addDisposable(apiServer.pcLand(authKey),
                new BaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        getView().landSuccess();
                        ToastUtil.showShort(response.getMessage());
                    }

                    @Override
                    public void onError(String msg) {
                        // landSuccess runs on both paths, before the toast here and in onSuccess,
                        // so the view's next step does not depend on the server accepting the key.
                        getView().landSuccess();
                        ToastUtil.showShort(msg);
                    }
                });
    }
}
