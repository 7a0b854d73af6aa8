/*
 * View and presenter pair for contact settings: getData loads a ContactTypeBean. editInfo submits
 * a which string, a name and a phone, and editInfoSuccess carries no payload.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.ContactTypeBean;

public interface ContactTypeContract {
    interface View extends BaseView {

        public void getDataSuccess(ContactTypeBean houses);

        public void editInfoSuccess();

    }
    abstract class Presenter extends BasePresenter<ContactTypeContract.View>{

        public abstract void getData();

        public abstract void editInfo(String which,String name,String phone);

    }
}
