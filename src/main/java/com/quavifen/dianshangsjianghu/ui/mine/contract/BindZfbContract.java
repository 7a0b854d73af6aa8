/*
 * View and presenter pair for binding a zfb account. getCode takes a mobile number and reports
 * success or failure; bindzfb submits a name, the zfb value and the code.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;

public interface BindZfbContract {
    interface View extends BaseView {

        public void getCodeSuccess();
        public void getCodeFail();

        public void bindzfbSuccess();
    }
    abstract class Presenter extends BasePresenter<BindZfbContract.View>{

        public abstract void bindzfb(String name,String zfb,String code);
        public abstract void getCode(String mobile);
    }
}
