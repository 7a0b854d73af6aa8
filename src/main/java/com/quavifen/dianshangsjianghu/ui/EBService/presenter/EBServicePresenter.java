/*
 * Requests the service tab list on each getTabList call and forwards the returned tabs to the
 * view's getTabListSuccess. The observer is created with the flag true. A failure shows only a
 * short toast with the error message, so the view gets no callback in that case.
 */
package com.quavifen.dianshangsjianghu.ui.EBService.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.ui.EBService.contract.EBServiceContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.List;

public class EBServicePresenter extends EBServiceContract.Presenter {
    @Override
    public void getTabList() {
        addDisposable(apiServer.getServiceTab(), new BaseObserver<List<TabsBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<TabsBean>> t) {
                getView().getTabListSuccess(t.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
