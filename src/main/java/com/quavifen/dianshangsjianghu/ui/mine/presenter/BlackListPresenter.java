/*
 * Lists blocked users page by page and removes one user from the list, choosing between two
 * apiServer calls based on a type flag. Results go to the view through getDateSuccess and
 * removeBlackSuccess.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.UserListBean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.BlackListContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.List;

public class BlackListPresenter extends BlackListContract.Presenter {

    /**
     * pullBlack is called here with the page alone, an overload separate from the two-argument
     * call in removeBlack. On error only a toast is shown, and the view is not called back.
     */
    @Override
    public void getDate(int page, boolean isShowDialog) {
        addDisposable(apiServer.pullBlack(String.valueOf(page)), new BaseObserver<List<UserListBean>>(getView(), isShowDialog) {
            @Override
            public void onSuccess(BaseResponse<List<UserListBean>> data) {
                getView().getDateSuccess(data.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void removeBlack( String userId,String type,int pos) {
        BaseObserver<List<UserListBean>> myObserver = new BaseObserver<List<UserListBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<UserListBean>> data) {
                ToastUtil.showShort(data.getMessage());
                getView().removeBlackSuccess(pos);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        };

        addDisposable(type.equals("1") ? apiServer.removeBlack(String.valueOf(userId)) : apiServer.pullBlack("3", String.valueOf(userId)), myObserver);
    }
}
