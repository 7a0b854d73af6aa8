package com.quavifen.dianshangsjianghu.util;

import android.webkit.WebView;

/**
 * WebView helpers.
 */
public class webUtils {

    private static final String FIT_IMAGES = "(function(){"
            + "var imgs=document.getElementsByTagName('img');"
            + "for(var i=0;i<imgs.length;i++){"
            + "imgs[i].style.maxWidth='100%';imgs[i].style.height='auto';}"
            + "})()";

    /**
     * Makes the loaded page's images no wider than the page, keeping their proportions. Call it
     * when the page has finished loading; the WebView needs JavaScript enabled.
     */
    public static void imgReset(WebView webView) {
        if (webView != null) {
            webView.evaluateJavascript(FIT_IMAGES, null);
        }
    }
}
