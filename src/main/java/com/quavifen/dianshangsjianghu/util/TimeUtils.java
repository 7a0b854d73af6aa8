package com.quavifen.dianshangsjianghu.util;

import java.util.Locale;

/**
 * Time formatting.
 */
public class TimeUtils {

    /**
     * Seconds as "mm:ss" (minutes go past 59 rather than adding hours); negative counts as 0.
     */
    public static String getMS(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
