/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: the options that
 * XPopup.Builder collects for one popup.
 */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * Options of one popup, as set on XPopup.Builder. The defaults apply to a popup shown without a
 * builder.
 */
public class PopupInfo {
    /** Shift the popup up by the part of it that the soft keyboard covers. */
    public boolean moveUpToKeyboard = true;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    /** Anchor of an attached popup. */
    public View atView;
    /** Side of the anchor to open on; null lets the popup choose by the room there is. */
    public PopupPosition popupPosition;
    /** Extra vertical shift of an attached popup, in pixels. */
    public int offsetY;
}
