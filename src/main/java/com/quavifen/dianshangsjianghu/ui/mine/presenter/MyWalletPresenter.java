/*
 * Loads wallet data for a given type and date and passes it to the view together with the same
 * type and date it was asked for.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.WalletBean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.MyWalletContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

public class MyWalletPresenter extends MyWalletContract.Presenter {
    @Override
    public void getDate(int type, String date) {
        // The type goes as decimal text, e.g. 1 becomes "1", and the date string is sent
        // unchanged.
        addDisposable(apiServer.memberWallet(String.valueOf(type), date),
                new BaseObserver<WalletBean>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse<WalletBean> response) {
                        getView().getDateSuccess(response.getData(), type, date);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showShort(msg);
                        // On failure the same type and date reach the view with null data, so the
                        // view can still tell which request ended.
                        getView().getDateSuccess(null, type, date);
                    }
                });
    }
}
