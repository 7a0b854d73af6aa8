/*
 * Contract for a job list screen in a view and presenter pair. The Presenter binds to this View
 * through BasePresenter. It covers address lookup, paged list loading with filters, contact lookup
 * and filter options. Each request method has a matching View callback for its result.
 */
package com.quavifen.dianshangsjianghu.ui.job.contract;

import android.app.Activity;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.ContactInfoBean;
import com.quavifen.dianshangsjianghu.bean.JobFilterBean;
import com.quavifen.dianshangsjianghu.bean.JobInfo;

import java.util.List;

public interface Job2Contract {
    interface View extends BaseView {

        /**
         * 选择地址后的回调
         */
        void onChooseAddress(int position1, int position2, int position3, String province, String city, String quxian, String areaId);

        /**
         * 刷新数据
         */
        void onData(List<JobInfo> list);

        /**
         * 默认执行的操作
         */
        void onDefOpt(int status, int count, int typeStatus);


        /**
         * Receives the result of Presenter.getContact.
         */
        void getContactSuccess(ContactInfoBean bean);

        /**
         * Receives the result of Presenter.getJobFilter.
         */
        void getJobFilterSuccess(JobFilterBean bean);
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * Its three position arguments mirror the three position parameters of
         * View.onChooseAddress.
         */
        public abstract void getAddressList(final Activity context, final String id, final int provincePosition, final int cityPosition, final int guxianPosition);

        /**
         * 切换数据
         */
        public abstract void getData(int status, String city, String date, String work_nature, String salary, boolean notify);

        /**
         * Its result goes to View.getContactSuccess.
         */
        public abstract void getContact(String user_id);

        public abstract void getJobFilter();
    }
}
