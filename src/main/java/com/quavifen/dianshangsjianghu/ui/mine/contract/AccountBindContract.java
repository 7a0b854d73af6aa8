/*
 * View and presenter pair for account binding: accountBind loads an AccountBindBean for
 * accountBindSuccess.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.AccountBindBean;

public interface AccountBindContract {
    interface View extends BaseView {

        public void accountBindSuccess(AccountBindBean bindBean);
        public void accountUntieSuccess(String type);

    }
    abstract class Presenter extends BasePresenter<AccountBindContract.View>{

        public abstract void accountBind();

        /**
         * Unbinding takes a type and a code, and accountUntieSuccess carries a type string.
         */
        public abstract void accountUntie(String type,String code);
    }
}
