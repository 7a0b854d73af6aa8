/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: window size helpers.
 */
package com.lxj.xpopup.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Size of the app's window area on the default display, in pixels.
 */
public class XPopupUtils {

    private XPopupUtils() {
    }

    public static int getWindowHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getWindowWidth(Context context) {
        return metrics(context).widthPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager == null) {
            return context.getResources().getDisplayMetrics();
        }
        manager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
