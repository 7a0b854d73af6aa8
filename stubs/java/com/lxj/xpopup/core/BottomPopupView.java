/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: a popup at the bottom of the
 * screen.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Popup along the bottom edge, as wide as the screen.
 */
public abstract class BottomPopupView extends BasePopupView {
    /** Holds the popup's layout; a child of this FrameLayout, set on the first show. */
    protected FrameLayout bottomPopupContainer;

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    FrameLayout.LayoutParams createContainerLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    @Override
    void onContainerCreated(FrameLayout container) {
        bottomPopupContainer = container;
    }
}
