package com.quavifen.dianshangsjianghu.util.video;

import android.view.View;
import android.view.ViewGroup;

/**
 * Helpers for moving the shared video player between list rows and screens.
 */
public class VideoUtils {

    /**
     * Takes the view out of its parent, if it has one, so it can be added elsewhere.
     */
    public static void removeViewFormParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
