/*
 * Fetches the system config and builds one payment order request. unified puts a different set of
 * fields into a map, depending on the payment source and method, and sends it as a single request
 * whose result goes to the view's onPay.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.SysConfigBean;
import com.quavifen.dianshangsjianghu.bean.UnifiedBean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.ConfirmPayContract;
import com.quavifen.dianshangsjianghu.util.RSAUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.HashMap;

public class ConfirmPayPresenter extends ConfirmPayContract.Presenter {
    @Override
    public void sysConfig() {
        addDisposable(apiServer.sysConfig(), new BaseObserver<SysConfigBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<SysConfigBean> data) {
                getView().onSuccess(data.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void unified(String source, String type, String name, String cardNo, String mobile, String face, String unface, String businessCard, String checkAgreement, String id, String allMoney, String payType, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("source", source);
        if (source.equals("1")){
            params.put("type", type);
            params.put("name", name);
            params.put("id_number", cardNo);
            params.put("phone", mobile);
            params.put("id_cardz", face);
            params.put("id_cardf", unface);
            if (type.equals("2"))
                params.put("busin_lice", businessCard);
            params.put("is_agree", checkAgreement);
        }else if (source.equals("2")){
            params.put("aims_id", id);
        }else if (source.equals("3"))
            params.put("amount", allMoney);

        params.put("pay_method", payType);
        // For the wallet method only, the password is RSA-encrypted before it is added. For
        // example, with source "2" and payType "wallet", the map holds source, aims_id, pay_method
        // and pay_password.
        if (payType.equals("wallet")){
            password=RSAUtil.encryptByPublicKey(password);
            params.put("pay_password",password);
        }
        addDisposable(apiServer.unified(params), new BaseObserver<UnifiedBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<UnifiedBean> data) {
                getView().onPay(data.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });

    }
}
