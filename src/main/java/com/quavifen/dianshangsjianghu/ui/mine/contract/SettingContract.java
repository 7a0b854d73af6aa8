/*
 * Declares a view and a presenter, bound via BasePresenter. They cover a File-based photo step, an
 * edit keyed by position, a no-argument logout, and an app version check whose outcome arrives
 * through updateNoUpdate or updateAppSuccess.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;

import java.io.File;

public interface SettingContract {
    interface View extends BaseView {
        void updatePhoto(File file, String url, String filePath);

        /**
         * Takes an int position just as updateInfo does, plus one string.
         */
        void updateInfoSuccess(int position, String s);

        void updateNoUpdate();

        void updateAppSuccess(String versionName, String downloadUrl, String versionContent, boolean isMust);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void updatePhoto(File filePath);

        public abstract void updateInfo(int position, String key, String msg);

        /**
         * The view declares no callback matching logout.
         */
        public abstract void logout();

        public abstract void updateApp();

    }
}
