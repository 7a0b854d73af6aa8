/*
 * Requests the collection tabs through getCollTabs and passes them to getTabsSuccess. On error the
 * view first gets null and then the message is toasted, so tab setup is notified on both outcomes.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.MyCollContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.List;

public class MyCollPresenter extends MyCollContract.Presenter {
    @Override
    public void getTabs() {
        addDisposable(apiServer.getCollTabs(), new BaseObserver<List<TabsBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<TabsBean>> response) {
                getView().getTabsSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                getView().getTabsSuccess(null);
                ToastUtil.showShort(msg);
            }
        });
    }
}
