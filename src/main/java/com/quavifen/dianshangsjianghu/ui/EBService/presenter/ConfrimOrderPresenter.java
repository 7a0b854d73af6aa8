/*
 * Sends order-confirmation and payment requests for an order and passes each response to the view.
 * Both methods register their request through addDisposable with an observer built from getView()
 * and true. Success data goes to a matching view callback, while a failure only shows its message
 * as a short toast.
 */
package com.quavifen.dianshangsjianghu.ui.EBService.presenter;

import android.text.TextUtils;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.ConfirmOrderBean;
import com.quavifen.dianshangsjianghu.bean.ZFBean;
import com.quavifen.dianshangsjianghu.ui.EBService.contract.ConfrimOrderContract;
import com.quavifen.dianshangsjianghu.util.RSAUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.HashMap;

public class ConfrimOrderPresenter extends ConfrimOrderContract.Presenter {
    @Override
    public void confirmOrder(String orderId) {
        addDisposable(apiServer.confirmOrder(orderId), new BaseObserver<ConfirmOrderBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<ConfirmOrderBean> t) {
                getView().onSuccess(t.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void payment(String orderId, String types, String pay_method, String psd) {
        // The map always carries order_id, types and pay_method, and pay_password is added only
        // when psd is neither null nor empty. The password is passed through
        // RSAUtil.encryptByPublicKey before it goes into the map.
        HashMap<String, String> maps = new HashMap<>();
        maps.put("order_id", orderId);
        maps.put("types", types);
        maps.put("pay_method", pay_method);
        //密码非必传项
        if (!TextUtils.isEmpty(psd)) {
            maps.put("pay_password", RSAUtil.encryptByPublicKey(psd));
        }
        addDisposable(apiServer.payment(maps), new BaseObserver<ZFBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<ZFBean> t) {
                getView().payMent(t.getData(), pay_method);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
