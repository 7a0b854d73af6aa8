/*
 * MVP contract for a job-posting form. The Presenter declares requests for column and recruit
 * option lists, address levels and existing post data for editing, and it submits the form through
 * releaseJob. The View gets one callback for each result, and getRecruitSelectSuccess carries the
 * type and field back with the items.
 */
package com.quavifen.dianshangsjianghu.ui.home.contract;

import android.app.Activity;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.ReleaseBean;
import com.quavifen.dianshangsjianghu.bean.TabsBean;

import java.util.List;

public interface Release6Contract {
    interface View extends BaseView {
        void getColoumnSuccess(List<TabsBean> tabs);
        void getRecruitSelectSuccess(int type, List<TabsBean> items, String field);
        //地址
        void onChooseAddress(int from,int type, int level, String provinceId, String cityId, String countyId, String provinceName, String cityName, String townName, String id);
        /**
         * onDefOpt takes the same three values that getAddressList receives, but in the order
         * type, from, level rather than type, level, from.
         */
        void onDefOpt(int type,int from, int level);
        void releaseJobSuccess();
        void getEditInfoSucces(ReleaseBean info);
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract public void getColoumnList();
        /**
         * This is the only request that takes an Activity, and it is passed first.
         */
        abstract public void getAddressList(Activity activity,String id, int type, int level, int from);
        abstract public void getRecruitSelect(int type, String field);
        abstract public void getEditInfo(String id);
        /**
         * Every releaseJob argument is a String, including the salary bounds, lat, lng and
         * end_time, so any number conversion happens before the call.
         */
        abstract public void releaseJob(String id, String member_job_id, String type, String cate_id,
                                        String co_nature, String co_scale, String co_industry_id,
                                        String co_province_id, String co_city_id, String co_area_id,
                                        String co_address, String lat, String lng,
                                        String member_job_salary_min, String member_job_salary_max,
                                        String member_job_diploma, String member_work_experience,
                                        String member_job_sort, String welfare, String link_name,
                                        String link_mobile, String end_time,
                                        String member_job_require);
    }
}
