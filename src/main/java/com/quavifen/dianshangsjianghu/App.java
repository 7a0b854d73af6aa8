package com.quavifen.dianshangsjianghu;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.quavifen.dianshangsjianghu.constants.UserComm;
import com.quavifen.dianshangsjianghu.util.SpUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;

/**
 * The application: gives the rest of the app its context and resources, and tells whether a user
 * is logged in, which is whether login stored a token under "token".
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Resources getAppResources() {
        return instance.getResources();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public boolean isLogin() {
        return !StringUtil.isNullOrEmpty((String) SpUtils.getParam("token", ""));
    }

    /**
     * Forgets the token and the profile; the next call to the backend goes without a token.
     */
    public void outLogin() {
        SpUtils.setParam("token", "");
        UserComm.userInfo = null;
    }
}
