/*
 * Covers the wallet's money flows. unified creates a payment order from source, amount and method
 * and hands the result to the view to carry out the payment. getWithdrawInfo and withdraw load
 * withdrawal details and submit a withdrawal, and sysConfig loads system settings. Every method
 * sends one apiServer request through addDisposable, and any failure only shows a toast.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import android.text.TextUtils;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.SysConfigBean;
import com.quavifen.dianshangsjianghu.bean.UnifiedBean;
import com.quavifen.dianshangsjianghu.bean.WithdrawInfoBean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.WalletBtContract;
import com.quavifen.dianshangsjianghu.util.RSAUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.HashMap;

public class WalletBtPresenter extends WalletBtContract.Presenter {

    @Override
    public void unified(String source, String amount, String pay_method) {
            // The request body is a form map with exactly three keys, source, amount and
            // pay_method, whose values are passed as given.
            HashMap<String, String> map = new HashMap<>();
            map.put("source", source);
            map.put("amount", amount);
            map.put("pay_method", pay_method);
            addDisposable(apiServer.unified(map), new BaseObserver<UnifiedBean>( getView(),true) {
                @Override
                public void onSuccess(BaseResponse<UnifiedBean> baseBean) {
                    // pay_method is echoed back with the order data so the view knows which
                    // payment channel to open.
                    getView().payMent(baseBean.getData(), pay_method);
                }

                @Override
                public void onError(String msg) {
                    ToastUtil.showShort(msg);
                }
            });
    }

    @Override
    public void getWithdrawInfo(String type) {
        addDisposable(apiServer.getWithdrawInfo(type), new BaseObserver<WithdrawInfoBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<WithdrawInfoBean> baseBean) {
                // The requested type is returned with the data so the view can match the response
                // to its request.
                getView().getWithdrawInfoSuccess(type, baseBean.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void withdraw(String money, String account, String password) {
        // TextUtils.isEmpty is true for both null and "", so an empty password is sent as it is,
        // null or "", and only a non-empty one is RSA-encrypted.
        String encPassword = password;
        if (!TextUtils.isEmpty(encPassword)) {
            encPassword = RSAUtil.encryptByPublicKey(password);
        }
        addDisposable(apiServer.withdraw(money,account,encPassword), new BaseObserver<Object>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<Object> baseBean) {
                // The view receives only the response status code, not any data, and decides the
                // outcome from that code.
                getView().onWithdraw(baseBean.getStatus_code());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void sysConfig() {
        addDisposable(apiServer.sysConfig(), new BaseObserver<SysConfigBean>(getView(), false) {
            @Override
            public void onSuccess(BaseResponse<SysConfigBean> baseBean) {
                SysConfigBean sysConfigBean = baseBean.getData();
                // A null config produces no callback to the view.
                if (sysConfigBean != null) {
                    getView().onSysConfig(sysConfigBean);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
