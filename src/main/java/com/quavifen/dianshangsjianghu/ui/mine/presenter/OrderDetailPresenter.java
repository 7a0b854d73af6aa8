/*
 * Loads one order's details by id and cancels that order. Each call goes through apiServer with a
 * BaseObserver that is always given true. Results come back through getDateSuccess and
 * cancelOrderSuccess.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.OrderBean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.OrderDetailContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

public class OrderDetailPresenter extends OrderDetailContract.Presenter {
    @Override
    public void getDate(String id) {
        addDisposable(apiServer.getOrderInfo(id),
                new BaseObserver<OrderBean>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse<OrderBean> response) {
                        getView().getDateSuccess(response.getData());
                    }

                    @Override
                    public void onError(String msg) {
                        // A failed load only shows a toast; getDateSuccess is not called, so the
                        // view gets no callback.
                        ToastUtil.showShort(msg);
                    }
                });
    }

    @Override
    public void cancelOrder(String id) {
        addDisposable(apiServer.cancelOrder(id),
                new BaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The server message is shown before cancelOrderSuccess runs; no response
                        // data is used.
                        ToastUtil.showShort(response.getMessage());
                        getView().cancelOrderSuccess();
                    }

                    @Override
                    public void onError(String msg) {
                        // A failed cancel only shows a toast and never calls cancelOrderSuccess.
                        ToastUtil.showShort(msg);
                    }
                });
    }
}
