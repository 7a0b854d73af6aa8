/*
 * Contract for a searchable service list: getData takes a search key, a page number, an id and a
 * refresh flag, and its results come back through getDataSuccess.
 */
package com.quavifen.dianshangsjianghu.ui.EBService.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.ServiceListBean;

import java.util.List;

public interface EBService3Contract {


    interface View extends BaseView {

        void getDataSuccess(List<ServiceListBean> list);

    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * 获取列表
         * @param key
         * @param page
         * @param id
         * @param isRefresh
         */
        public abstract void getData(String key, int page, String id,boolean isRefresh);


    }
}
