/*
 * Stand-in for the QQ SDK (com.tencent.tauth), which no registry here serves. A sign-in and share
 * service is not rebuilt: this one answers as when QQ is not installed.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * QQ entry point as seen on a device without QQ: it is never installed, no session is ever valid,
 * and a sign-in or share reports an error to its listener at once.
 */
public class Tencent {

    /** Error code reported for every request: QQ is not installed. */
    private static final int ERROR_NOT_INSTALLED = -6;
    private static final String MESSAGE_NOT_INSTALLED = "未安装QQ";

    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** No QQ request is ever started, so no result is ever QQ's: always false. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    public boolean isSessionValid() {
        return false;
    }

    /** Reports the error to the listener and returns it as the result code. */
    public int login(Activity activity, String scope, IUiListener listener) {
        notInstalled(listener);
        return ERROR_NOT_INSTALLED;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    private void notInstalled(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NOT_INSTALLED, MESSAGE_NOT_INSTALLED, "appId=" + mAppId));
        }
    }
}
