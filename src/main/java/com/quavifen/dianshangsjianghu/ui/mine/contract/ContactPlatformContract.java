/*
 * View and presenter pair with a single argument-free getDate that hands one CustomerBean to
 * getDateSuccess.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.CustomerBean;

public interface ContactPlatformContract {
    interface View extends BaseView {

        void getDateSuccess(CustomerBean bean);
    }
    abstract class Presenter extends BasePresenter<ContactPlatformContract.View>{

        public abstract void getDate();

    }
}
