/*
 * Loads the tab list for one screen through memberMakeTabs and passes it to getTabsSuccess. On
 * error the view still receives null before the message is toasted, so it is notified on both
 * outcomes.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.CreateManageContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.List;

public class CreateManagePresenter extends CreateManageContract.Presenter {
    @Override
    public void getTabs() {
        addDisposable(apiServer.memberMakeTabs(), new BaseObserver<List<TabsBean>>(getView(), true) {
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
