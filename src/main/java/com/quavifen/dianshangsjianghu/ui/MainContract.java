package com.quavifen.dianshangsjianghu.ui;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;

/**
 * The main screen: the profile, the update check, the system config, and the province and city of
 * a county code.
 */
public interface MainContract {

    interface View extends BaseView {
        void updateAppSuccess(String url, String versionName, String updateMsg, boolean force);

        void getProCityCodeSuccess(String proId, String cityId, String countyCode, String type);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getUserInfo();

        public abstract void updateApp();

        public abstract void getSysConfig();

        public abstract void getProCityCode(String code, String type);
    }
}
