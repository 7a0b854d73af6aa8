/*
 * Defines the contract between a sortable service list and its presenter. sortList answers through
 * sortSuccess, getData answers through getDataSuccess, and closeAdvert answers through
 * closeAdvertSuccess, which is handed the same list position the view passed in.
 */
package com.quavifen.dianshangsjianghu.ui.EBService.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.ServiceListBean;
import com.quavifen.dianshangsjianghu.bean.TabsBean;

import java.util.List;

public interface EBService2Contract {


    interface View extends BaseView {

        void sortSuccess(List<TabsBean> list);

        void getDataSuccess(List<ServiceListBean> list);

        /**
         * Gets the position that was given to closeAdvert, not a fresh index into the current
         * list.
         */
        void closeAdvertSuccess(int position);

    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * 排序
         */
        public abstract void sortList();

        /**
         * 获取列表
         * @param page
         * @param sort
         * @param cate_id
         */
        public abstract void getData(int page, String sort, String
                cate_id,boolean isRefresh);

        /**
         * 关闭广告
         *
         * @param type 广告类型
         * @param position
         */
        public abstract void closeAdvert(int position, String type, String advertId);
    }
}
