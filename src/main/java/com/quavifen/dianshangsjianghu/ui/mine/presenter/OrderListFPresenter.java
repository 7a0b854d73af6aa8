/*
 * Loads one status-filtered page of orders and cancels a single order from the list. The status
 * string goes straight to getOrderList. cancelOrder carries the row position through to the view
 * so the reply can be matched to its row.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.OrderBean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.OrderListFContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.List;

public class OrderListFPresenter extends OrderListFContract.Presenter {

    @Override
    public void getDate(String status, int page, boolean show) {
        // The page is sent as decimal text, e.g. page 2 becomes "2".
        addDisposable(apiServer.getOrderList(status, String.valueOf(page)),
                new BaseObserver<List<OrderBean>>(getView(), show) {
                    @Override
                    public void onSuccess(BaseResponse<List<OrderBean>> response) {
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
    public void cancelOrder(String id, int pos) {
        addDisposable(apiServer.cancelOrder(id),
                new BaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtil.showShort(response.getMessage());
                        // The toast comes first, then the position is passed back; a failed cancel
                        // only shows a toast and does not call the view.
                        getView().cancelOrderSuccess(pos);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showShort(msg);
                    }
                });
    }
}
