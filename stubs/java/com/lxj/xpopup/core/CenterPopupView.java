/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: a popup in the middle of the
 * screen.
 */
package com.lxj.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Popup centred on the screen, sized by its layout (and getMaxWidth / getMaxHeight).
 */
public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }
}
