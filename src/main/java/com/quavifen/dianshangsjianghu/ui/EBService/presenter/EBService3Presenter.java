/*
 * Runs a service search for one class and page and passes the resulting list to the view. The page
 * is sent as a string, so page 1 becomes "1", and the caller chooses the observer's flag. A failed
 * search still calls getDataSuccess(null) before it toasts the error, so the view is answered in
 * both cases.
 */
package com.quavifen.dianshangsjianghu.ui.EBService.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.ServiceListBean;
import com.quavifen.dianshangsjianghu.ui.EBService.contract.EBService3Contract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.List;

public class EBService3Presenter extends EBService3Contract.Presenter {
    @Override
    public void getData(String class_id, int page, String val, boolean showLoding) {
        addDisposable(apiServer.searchServiceList(class_id, String.valueOf(page), val), new BaseObserver<List<ServiceListBean>>(getView(), showLoding) {
            @Override
            public void onSuccess(BaseResponse<List<ServiceListBean>> t) {
                getView().getDataSuccess(t.getData());
            }

            @Override
            public void onError(String msg) {
                getView().getDataSuccess(null);
                ToastUtil.showShort(msg);
            }
        });
    }
}
