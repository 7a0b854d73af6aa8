/*
 * Stand-in for the video cache server: none runs here, so the player opens the video's own url and
 * each play streams it again.
 */
package com.quavifen.dianshangsjianghu.util.video.cache;

import android.content.Context;

/**
 * Gives the player the address to play a video from.
 */
public class ProxyVideoCacheManager {

    private static ProxyVideoCacheManager sProxy;

    private ProxyVideoCacheManager() {
    }

    public static synchronized ProxyVideoCacheManager getProxy(Context context) {
        if (sProxy == null) {
            sProxy = new ProxyVideoCacheManager();
        }
        return sProxy;
    }

    /**
     * The url the player should open for the video at url.
     */
    public String getProxyUrl(String url) {
        return url;
    }
}
