/*
 * Lists refund orders for one state, page by page, and cancels a single refund, passing the
 * results back to the view. Both requests go through addDisposable with an inline BaseObserver.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.ApplyRefundBean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.ApplyRefundListContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.List;

public class ApplyRefundListPresenter extends ApplyRefundListContract.Presenter {
    /**
     * Both state and page are sent as strings. On error the toast shows first, and then
     * getDateSuccess(null) is called, so the view gets a callback whether the load succeeds or
     * fails.
     */
    @Override
    public void getDate(String state, int page, boolean isShowDialog) {
        addDisposable(apiServer.getRefundOrderList(state, String.valueOf(page)), new BaseObserver<List<ApplyRefundBean>>(getView(), isShowDialog) {
            @Override
            public void onSuccess(BaseResponse<List<ApplyRefundBean>> data) {
                getView().getDateSuccess(data.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
                getView().getDateSuccess(null);
            }
        });
    }

    @Override
    public void canelRefund(String refundId, int pos) {
        addDisposable(apiServer.cancelRefund(refundId), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse data) {
                ToastUtil.showShort(data.getMessage());
                getView().cancelOrderSuccess(pos);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
