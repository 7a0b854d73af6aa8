/*
 * Pairs the login screen's view callbacks with the presenter actions that drive them. The activity
 * calls a Presenter method, and the presenter reports the result back through the View methods.
 */
package com.quavifen.dianshangsjianghu.ui.login.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.TokenBean;
import com.quavifen.dianshangsjianghu.bean.WeChatBean;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 用户登录
 */
public interface LoginContract {
    interface View extends BaseView {
        void loginSuccess();
        void findPasswordSuccess();
        void getCodeSuccess();
        void getCodeFail();
        /**
         * LoginPresenter passes type "1" with a null tokenBean from thirdlogin, and type "2" with
         * the returned TokenBean from msgLogin. setPass later reads that bean.
         */
        void thirdloginFail(String type,String source,TokenBean tokenBean);
        void weiboError();
        void setOtherLandInfo(WeChatBean weChatBean);
        /**
         * type echoes the argument given to getWeb, so the view knows which request this url
         * answers.
         */
        void getWebSuccess(String type,String url);
    }
    abstract class Presenter extends BasePresenter<View> {
        public abstract void land(String account, String password);

        public abstract void register(String account, String code, String password);

        public abstract void thirdlogin(String openId, String source,String unionId);

        public abstract void msgLogin(String source,String openId,String code, String type,String phone);

        public abstract void getCode(String account,String type);

        public abstract void findPassword(String account,String code,String password);

        public abstract void getWeb(String type);

        public abstract void setPass(String password,TokenBean tokenBean);

        public abstract void getWeiBoInfo(Oauth2AccessToken oauth2AccessToken);
    }
}
