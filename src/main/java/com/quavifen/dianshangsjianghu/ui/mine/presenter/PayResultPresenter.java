/*
 * Loads an order by id for the payment result screen, using the same getOrderInfo call as the
 * order detail screen, and passes the OrderBean to getDateSuccess.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.OrderBean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.PayResultContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

public class PayResultPresenter extends PayResultContract.Presenter {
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
                        // On failure only a toast appears; the view gets no callback and no null.
                        ToastUtil.showShort(msg);
                    }
                });
    }
}
