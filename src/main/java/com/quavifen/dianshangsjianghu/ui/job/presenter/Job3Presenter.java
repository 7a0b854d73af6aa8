/*
 * Presenter behind Job3Fragment's searchable job list and its contact lookup. getData sends the
 * fragment's id and keyword with a page number. The list comes back through getDataSuccess, or
 * null on failure. getContact passes contact details to getContactSuccess.
 */
package com.quavifen.dianshangsjianghu.ui.job.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.ContactInfoBean;
import com.quavifen.dianshangsjianghu.bean.JobBean;
import com.quavifen.dianshangsjianghu.constants.AppConfig;
import com.quavifen.dianshangsjianghu.ui.job.contract.Job3Contract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

public class Job3Presenter extends Job3Contract.Presenter {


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
    public void getData(String keyword, int page, String keytype, boolean isDialog) {
        // keytype fills the slot Job2Presenter uses for places, the three middle filters are ""
        // and the keyword goes last.
        addDisposable(apiServer.getJobData(keytype, String.valueOf(page), "", "", "", AppConfig.mCityCode, keyword), new BaseObserver<JobBean>(getView(), isDialog) {
            @Override
            public void onSuccess(BaseResponse<JobBean> baseResponse) {
                getView().getDataSuccess(baseResponse.getData().getRecruitment().getInfo());
            }

            @Override
            public void onError(String msg) {
                // Null tells Job3Fragment to stop its indicators while keeping the rows it already
                // shows.
                getView().getDataSuccess(null);
                ToastUtil.showShort(msg);
            }
        });
    }
}
