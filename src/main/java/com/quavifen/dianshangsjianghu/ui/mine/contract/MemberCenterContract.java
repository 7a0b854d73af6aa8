/*
 * View and presenter pair with an argument-free getDate that hands one VipInfoBean to
 * getDateSuccess.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.VipInfoBean;

public interface MemberCenterContract {
    interface View extends BaseView {

        void getDateSuccess(VipInfoBean datas);
    }
    abstract class Presenter extends BasePresenter<MemberCenterContract.View>{

        public abstract void getDate();
    }
}
