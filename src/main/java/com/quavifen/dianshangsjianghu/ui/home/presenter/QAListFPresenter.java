/*
 * Loads one page of a member's ReleaseListBean items, from either the top list or the normal list,
 * for the QAListFContract view.
 */
package com.quavifen.dianshangsjianghu.ui.home.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.ReleaseListBean;
import com.quavifen.dianshangsjianghu.ui.home.contract.QAListFContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.List;

public class QAListFPresenter extends QAListFContract.Presenter {

    @Override
    public void getList(int type, String membor_id, int page, boolean showLoading) {
        // type 0 chooses releaseTopList and every other value chooses releaseList. page is sent as
        // a string, and a failure calls getListSuccess with null before toasting.
        addDisposable(type == 0 ? apiServer.releaseTopList(membor_id, String.valueOf(page)) : apiServer.releaseList(membor_id, String.valueOf(page)), new BaseObserver<List<ReleaseListBean>>(getView(), showLoading) {
            @Override
            public void onSuccess(BaseResponse<List<ReleaseListBean>> response) {
                getView().getListSuccess(response.getData());
            }

            @Override
            public void onError(String message) {
                getView().getListSuccess(null);
                ToastUtil.showShort(message);
            }
        });
    }

}
