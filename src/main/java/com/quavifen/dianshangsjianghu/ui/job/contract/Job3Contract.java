package com.quavifen.dianshangsjianghu.ui.job.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.ContactInfoBean;
import com.quavifen.dianshangsjianghu.bean.JobInfo;

import java.util.List;

/**
 * Contract for a job list screen whose list is chosen by type and keyword. getData pairs with
 * getDataSuccess, and getContact pairs with getContactSuccess.
 */
public interface Job3Contract {
    interface View extends BaseView {
        void getDataSuccess(List<JobInfo> list);

        void getContactSuccess(ContactInfoBean bean);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * 切换数据
         */
        public abstract void getData(String type,int status, String keyword, boolean notify);

        /**
         * Its result goes to View.getContactSuccess.
         */
        public abstract void getContact(String userId);
    }
}
