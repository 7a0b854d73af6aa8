/*
 * Contract for a job detail screen. getDate delivers a JobDetailsBean through getDateSuccess,
 * collArite is confirmed by collAriteSuccess, and getContact returns through getContactSuccess.
 */
package com.quavifen.dianshangsjianghu.ui.job.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.ContactInfoBean;
import com.quavifen.dianshangsjianghu.bean.JobDetailsBean;

public interface JobDetailContract {
    interface View extends BaseView {
        void getDateSuccess(JobDetailsBean bean);
        /**
         * Carries no data, so the view gets no new state from the presenter when a collect action
         * succeeds.
         */
        void collAriteSuccess();
        void getContactSuccess(ContactInfoBean bean);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * 切换数据
         */
        public abstract void getDate(String id);

        /**
         * 收藏/取消收藏
         */
        public abstract void collArite(String type);

        public abstract void getContact(String userId);


    }
}
