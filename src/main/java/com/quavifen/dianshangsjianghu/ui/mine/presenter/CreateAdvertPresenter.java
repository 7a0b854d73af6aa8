/*
 * Backs the create and edit advert screen. It fetches a top-placement quote, creates or updates an
 * advert, loads an existing advert for editing, and pauses or deletes it. Every method sends one
 * apiServer request through addDisposable. Pause and delete reuse advertTimeout with codes "1" and
 * "2", as the list presenter does, but report no row position.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.AdvertInfoBean;
import com.quavifen.dianshangsjianghu.bean.AdvertInfosBean;
import com.quavifen.dianshangsjianghu.bean.AdvertTopBean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.CreateAdvertContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

public class CreateAdvertPresenter extends CreateAdvertContract.Presenter {
    @Override
    public void getAdvertTop(String label_id, String category_id, String asc_id, String advert_time) {
        addDisposable(apiServer.getAdvertTop(label_id, category_id, asc_id, advert_time), new BaseObserver<AdvertTopBean>(getView(), false) {
            @Override
            public void onSuccess(BaseResponse<AdvertTopBean> data) {
                getView().getAdvertTopSuccess(data.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void sumbit(boolean isUpdate, String label_id, String advert_id, String advert_title, String advert_details, String advert_img) {
        addDisposable(isUpdate ? apiServer.advertUpdate(advert_id, advert_title, advert_details)
                : apiServer.advertAdd(label_id, advert_id, advert_title, advert_details, advert_img), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse data) {
                ToastUtil.showShort(data.getMessage());
                getView().sumbitSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void getData(String advertId) {
        addDisposable(apiServer.getAdvertInfo(advertId), new BaseObserver<AdvertInfosBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<AdvertInfosBean> data) {
                getView().getDataSuccess(data.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void pause(String advertId) {
        addDisposable(apiServer.advertTimeout(advertId, "1"), new BaseObserver<AdvertInfoBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<AdvertInfoBean> data) {
                ToastUtil.showShort(data.getMessage());
                getView().operationSuccess(1);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void delete(String advertId) {
        addDisposable(apiServer.advertTimeout(advertId, "2"), new BaseObserver<AdvertInfoBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<AdvertInfoBean> data) {
                ToastUtil.showShort(data.getMessage());
                getView().operationSuccess(2);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
