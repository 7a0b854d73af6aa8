/*
 * View and presenter pair for changing the bound mobile number. getCode sends a code to a mobile
 * number and reports success or failure; changeMoblie submits mobile, code and password, ending in
 * changeMoblieSuccess.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;

public interface BindPhoneContract {
    interface View extends BaseView {

        public void getCodeSuccess();
        public void getCodeFail();

        public void changeMoblieSuccess();
    }
    abstract class Presenter extends BasePresenter<BindPhoneContract.View>{

        public abstract void changeMoblie(String mobile,String code,String password);
        public abstract void getCode(String mobile);
    }
}
