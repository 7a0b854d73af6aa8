/*
 * View and presenter pair for an advert list: getDate takes an int type and a refresh flag, and
 * returns one AdvertInfoBean. pause and delete take a row position and an id; operationSuccess
 * reports a position and an int type.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.AdvertInfoBean;

public interface AdvertContract {
    interface View extends BaseView {

        public void operationSuccess(int position,int type);

        public void getDateSuccess(AdvertInfoBean houses);

    }
    abstract class Presenter extends BasePresenter<AdvertContract.View>{

        public abstract void getDate(int type,boolean isRefresh);

        public abstract void pause(int position, String id);
        public abstract void delete(int position, String id);
    }
}
