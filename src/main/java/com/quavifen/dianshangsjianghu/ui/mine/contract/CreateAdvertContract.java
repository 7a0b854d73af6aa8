/*
 * View and presenter pair for creating or editing an advert. getData loads an AdvertInfosBean by
 * id, and getAdvertTop loads an AdvertTopBean from id, end time, type and number. delete and pause
 * take only an id and both report through operationSuccess with an int type.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.AdvertInfosBean;
import com.quavifen.dianshangsjianghu.bean.AdvertTopBean;

public interface CreateAdvertContract {
    interface View extends BaseView {

        public void getDataSuccess(AdvertInfosBean houses);

        public void getAdvertTopSuccess(AdvertTopBean houses);

        public void sumbitSuccess();

        public void operationSuccess(int type);

    }
    abstract class Presenter extends BasePresenter<CreateAdvertContract.View>{

        public abstract void getData(String id);
        public abstract void getAdvertTop(String id,String endTime,String type,String number);
        public abstract void delete(String id);
        public abstract void pause(String id);

        /**
         * sumbit takes the same end time, type and number strings as getAdvertTop, plus an isEdit
         * flag, an id and content, and ends in sumbitSuccess.
         */
        public abstract void sumbit(boolean isEdit,String endTime,String type,String number,String id,String content);
    }
}
