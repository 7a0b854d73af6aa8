/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: a popup beside an anchor
 * view.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * Popup to the left of its anchor (PopupPosition.Left) or to its right (PopupPosition.Right),
 * otherwise on the side with more room; vertically centred on the anchor, shifted by offsetY and
 * kept on screen.
 */
public abstract class HorizontalAttachPopupView extends AttachPopupView {

    public HorizontalAttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    void place(Rect anchor, int width, int height, int[] out) {
        PopupPosition position = popupInfo.popupPosition;
        boolean left = position == PopupPosition.Left
                || (position != PopupPosition.Right && anchor.left >= getWidth() - anchor.right);
        out[0] = left ? anchor.left - width : anchor.right;
        int y = anchor.top + (anchor.height() - height) / 2 + popupInfo.offsetY;
        out[1] = clamp(y, getHeight() - height);
    }
}
