package com.quavifen.dianshangsjianghu.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.quavifen.dianshangsjianghu.App;

/**
 * Unit conversions with the app's display metrics.
 */
public class DisplayUtil {

    /**
     * A size in pixels as sp (the unit setTextSize takes with COMPLEX_UNIT_SP).
     */
    public static float px2sp(float px) {
        return px / metrics().scaledDensity;
    }

    public static int dip2px(int dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    private static DisplayMetrics metrics() {
        Resources res = App.getInstance() != null ? App.getAppResources() : Resources.getSystem();
        return res.getDisplayMetrics();
    }
}
