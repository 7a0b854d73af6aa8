/*
 * Fetches the advert tab list and hands it to the view unchanged; on error it only shows a toast,
 * and the view gets no callback.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.AdvertListContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.List;

public class AdvertListPresenter extends AdvertListContract.Presenter {
    @Override
    public void getTabList() {
        addDisposable(apiServer.getAdvertTab(), new BaseObserver<List<TabsBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<TabsBean>> response) {
                getView().getTabListSuccess(response.getData());

            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
