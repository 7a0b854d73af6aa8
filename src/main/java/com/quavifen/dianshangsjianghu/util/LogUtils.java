package com.quavifen.dianshangsjianghu.util;

import android.util.Log;

/**
 * Debug logging under the app's tag or a given one.
 */
public class LogUtils {

    private static final String TAG = "dianshangsjianghu";

    public static void logd(String msg) {
        logd(TAG, msg);
    }

    public static void logd(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
