/*
 * Presenter for a single job posting. It loads the details by id, fetches contact information and
 * adds the posting to favourites. Every request shows the loading dialog, and every failure only
 * shows the server message as a toast.
 */
package com.quavifen.dianshangsjianghu.ui.job.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.ContactInfoBean;
import com.quavifen.dianshangsjianghu.bean.JobDetailsBean;
import com.quavifen.dianshangsjianghu.ui.job.contract.JobDetailContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

public class JobDetailPresenter extends JobDetailContract.Presenter {
    @Override
    public void getDate(String id) {
        addDisposable(apiServer.getJobInfo(id), new BaseObserver<JobDetailsBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<JobDetailsBean> baseResponse) {
                getView().getDateSuccess(baseResponse.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void getContact(String id) {
        addDisposable(apiServer.getMobile(id, "0"), new BaseObserver<ContactInfoBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<ContactInfoBean> resp) {
                getView().getContactSuccess(resp.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void collArite(String id) {
        // The raw BaseObserver leaves the response untyped, so only its message is used.
        addDisposable(apiServer.favorites("12", id), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse resp) {
                // The view is told first, then the server's message is shown, so a success always
                // produces a toast.
                getView().collAriteSuccess();
                ToastUtil.showShort(resp.getMessage());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
