package com.quavifen.dianshangsjianghu.util;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Sets a view's size or margins from code.
 */
public class DynamicSetUpView {

    /** h and w are a picture's height and width: the view keeps its width, its height follows. */
    private static final int MODE_RATIO = 1;
    /** h and w are the layout height and width: pixels, MATCH_PARENT (-1) or WRAP_CONTENT (-2). */
    private static final int MODE_SIZE = 3;

    /** The latest picture size (h, w) asked for each view in MODE_RATIO. */
    private static final Map<View, int[]> RATIOS = new WeakHashMap<>();

    private static final View.OnLayoutChangeListener RATIO_LISTENER =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                if (right - left != oldRight - oldLeft) {
                    v.post(() -> applyRatio(v));
                }
            };

    /**
     * MODE_RATIO: sizes the view to the proportions of a picture h pixels high and w wide, at the
     * width the view is laid out with; a missing (0) size leaves the view as it is.
     * MODE_SIZE (and any other mode): sets the layout height to h and the width to w.
     */
    public static void DynamincHW(int mode, View view, int h, int w) {
        if (view == null) {
            return;
        }
        if (mode == MODE_RATIO) {
            if (h <= 0 || w <= 0) {
                RATIOS.remove(view);
                return;
            }
            RATIOS.put(view, new int[]{h, w});
            // A new list row has no width yet: it is sized after its layout, and again whenever
            // its width changes.
            view.addOnLayoutChangeListener(RATIO_LISTENER);
            applyRatio(view);
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(w, h);
        } else {
            lp.height = h;
            lp.width = w;
        }
        view.setLayoutParams(lp);
    }

    /**
     * Sets the view's margins, in pixels. mode 1 is the only one used; every mode does the same.
     */
    public static void DynamincMargins(int mode, View view, int l, int t, int r, int b) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins(l, t, r, b);
        view.setLayoutParams(lp);
    }

    private static void applyRatio(View view) {
        int[] size = RATIOS.get(view);
        int width = view.getWidth();
        if (size == null || width <= 0) {
            return;
        }
        int height = (int) ((long) width * size[0] / size[1]);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null || lp.height == height) {
            return;
        }
        lp.height = height;
        view.setLayoutParams(lp);
    }
}
