/*
 * Loads one page of ReleaseListBean items for a class id and search word, from either the top list
 * or the normal list. It passes them to the QAListF2Contract view.
 */
package com.quavifen.dianshangsjianghu.ui.home.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.ReleaseListBean;
import com.quavifen.dianshangsjianghu.ui.home.contract.QAListF2Contract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.List;

public class QAListF2Presenter extends QAListF2Contract.Presenter {

    @Override
    public void getList(int type, String class_id, String word, int page, boolean showLoading) {
        // type 0 picks releaseTopList, and any other value, such as 1 or -1, picks releaseList. On
        // failure the view gets null before the toast.
        addDisposable(type == 0 ? apiServer.releaseTopList(class_id, word, String.valueOf(page)) : apiServer.releaseList(class_id, word, String.valueOf(page)), new BaseObserver<List<ReleaseListBean>>(getView(), showLoading) {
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
