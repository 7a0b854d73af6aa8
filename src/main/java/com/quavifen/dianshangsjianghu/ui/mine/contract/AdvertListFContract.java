/*
 * View and presenter pair for a paged advert list keyed by a type string. getDate takes the page
 * number and a refresh flag, and results arrive as a list of AdvertListInfoBean.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.AdvertListInfoBean;

import java.util.List;

public interface AdvertListFContract {
    interface View extends BaseView {

        public void getDateSuccess(List<AdvertListInfoBean> houses);

    }
    abstract class Presenter extends BasePresenter<AdvertListFContract.View>{

        public abstract void getDate(String type,int page,boolean isRefresh);

    }
}
