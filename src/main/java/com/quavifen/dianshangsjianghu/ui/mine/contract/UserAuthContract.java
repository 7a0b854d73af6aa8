/*
 * Declares a view and a presenter, bound via BasePresenter, for identity details. They cover a
 * File step tagged with an int type, a six-string submit answered with an OrderIdBean, a load of
 * AuthBean data, a titled web value fetched by identity, and a SysConfigBean read.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.AuthBean;
import com.quavifen.dianshangsjianghu.bean.OrderIdBean;
import com.quavifen.dianshangsjianghu.bean.SysConfigBean;

import java.io.File;

public interface UserAuthContract {
    interface View extends BaseView {
        /**
         * Carries back an int type beside the File, url and path, matching the type argument of
         * the presenter's updatePhoto, so several photo slots can share one callback.
         */
        void updatePhoto(File file, String url, int type, String filePath);

        void authSuccess(OrderIdBean orderIdBean);

        void getAuthInfoSuccess(AuthBean authBean);

        void getWebSuccess(String value, String title);

        void onSysConfig(SysConfigBean bean);
    }


    abstract class Presenter extends BasePresenter<View> {
        public abstract void updatePhoto(File filePath, int type);

        /**
         * Takes six strings with the phone last; authSuccess answers with an OrderIdBean rather
         * than a plain flag.
         */
        public abstract void auth(String name, String cardNumber, String project_auth, String project_pegs, String work_auth, String phone);

        public abstract void getAuthInfo();

        public abstract void getWeb(String identity);

        public abstract void sysConfig();

    }

}
