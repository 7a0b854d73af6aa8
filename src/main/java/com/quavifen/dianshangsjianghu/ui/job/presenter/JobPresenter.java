/*
 * Loads the job category tabs and passes the list to the view's getTabListSuccess, with a loading
 * dialog. A failure only shows a toast.
 */
package com.quavifen.dianshangsjianghu.ui.job.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.ui.job.contract.JobContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.List;

public class JobPresenter extends JobContract.Presenter {
    @Override
    public void getTabList() {
        addDisposable(apiServer.getJobTab(), new BaseObserver<List<TabsBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<TabsBean>> resp) {
                getView().getTabListSuccess(resp.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
