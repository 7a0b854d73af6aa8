/*
 * Loads a paged list of column videos for one id and removes a single entry, passing the results
 * to the view. Both requests are registered through addDisposable.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.ColumnBean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.ColumnVideoContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.List;

public class ColumnVideoPresenter extends ColumnVideoContract.Presenter {
    @Override
    public void getDate(int page, String editid, boolean isShowDialog) {
        addDisposable(apiServer.getMakeVideo(String.valueOf(page), editid), new BaseObserver<List<ColumnBean>>(getView(), isShowDialog) {
            @Override
            public void onSuccess(BaseResponse<List<ColumnBean>> data) {
                ToastUtil.showShort(data.getMessage());
                getView().getDateSuccess(data.getData());
            }

            @Override
            public void onError(String msg) {
                getView().getDateSuccess(null);
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void cancelColl(String id) {
        addDisposable(apiServer.getVideoOut(id), new BaseObserver(getView(),  true) {
            @Override
            public void onSuccess(BaseResponse data) {
                ToastUtil.showShort(data.getMessage());
                getView().cancelCollSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
