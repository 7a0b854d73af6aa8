/*
 * Shows and cancels a refund. getRefundDetail loads the refund by id and passes it to the view.
 * cancelRefund, on success, calls getRefundDetail again with the same id, so the view gets the
 * updated record instead of a separate cancel callback.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.RefundDetailBean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.RefundDetailsContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

public class RefundDetailsPresenter extends RefundDetailsContract.Presenter {
    @Override
    public void getRefundDetail(String refund_id) {
        addDisposable(apiServer.getRefundDetail(refund_id),
                new BaseObserver<RefundDetailBean>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse<RefundDetailBean> response) {
                        getView().onSuccess(response.getData());
                    }

                    @Override
                    public void onError(String msg) {
                        // A failed load only shows a toast; the view gets no callback.
                        ToastUtil.showShort(msg);
                    }
                });
    }

    @Override
    public void cancelRefund(String refund_id) {
        addDisposable(apiServer.cancelRefund(refund_id),
                new BaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtil.showShort(response.getMessage());
                        // This reload is the only signal the view gets of a successful cancel; a
                        // failed cancel only shows a toast.
                        getRefundDetail(refund_id);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showShort(msg);
                    }
                });
    }
}
