/*
 * Loads a paged advert list and pauses or deletes single adverts, reporting each result back to
 * the view. Every method makes one apiServer call and registers it with its observer through
 * addDisposable. Pause and delete both call advertTimeout and differ only in the code string they
 * send, which the view then gets back as its operation code.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.AdvertInfoBean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.AdvertContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

public class AdvertPresenter extends AdvertContract.Presenter {

    /**
     * The page number goes out as a string, and isShowDialog is passed to BaseObserver unchanged.
     * On error the view still receives getDateSuccess(null) before the toast, so it must read null
     * as a failed load.
     */
    @Override
    public void getDate(int page, boolean isShowDialog) {
        addDisposable(apiServer.getAdvertList(String.valueOf(page)), new BaseObserver<AdvertInfoBean>(getView(), isShowDialog) {
            @Override
            public void onSuccess(BaseResponse<AdvertInfoBean> baseResponse) {
                getView().getDateSuccess(baseResponse.getData());
            }

            @Override
            public void onError(String msg) {
                getView().getDateSuccess(null);
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void pause(int pos, String advertId) {
        addDisposable(apiServer.advertTimeout(advertId, "1"), new BaseObserver<AdvertInfoBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<AdvertInfoBean> data) {
                ToastUtil.showShort(data.getMessage());
                getView().operationSuccess(pos, 1);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    /**
     * This follows the same path as pause but sends code "2", which comes back as
     * operationSuccess(pos, 2).
     */
    @Override
    public void delete(int pos, String advertId) {
        addDisposable(apiServer.advertTimeout(advertId, "2"), new BaseObserver<AdvertInfoBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<AdvertInfoBean> data) {
                ToastUtil.showShort(data.getMessage());
                getView().operationSuccess(pos, 2);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
