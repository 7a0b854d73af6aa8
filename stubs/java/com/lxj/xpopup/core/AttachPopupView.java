/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: a popup placed next to an
 * anchor view.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * Popup below its anchor (XPopup.Builder.atView), or above it for PopupPosition.Top or when only
 * there is room; its left edge follows the anchor's, kept on screen, and offsetY shifts it. Without
 * an anchor it sits at the top left.
 */
public abstract class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    FrameLayout.LayoutParams createContainerLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View container = getPopupContainer();
        View anchor = popupInfo.atView;
        if (container == null || anchor == null || !anchor.isAttachedToWindow()) {
            return;
        }
        int[] anchorLocation = new int[2];
        int[] ownLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        getLocationInWindow(ownLocation);
        int x = anchorLocation[0] - ownLocation[0];
        int y = anchorLocation[1] - ownLocation[1];
        Rect anchorRect = new Rect(x, y, x + anchor.getWidth(), y + anchor.getHeight());
        int width = container.getMeasuredWidth();
        int height = container.getMeasuredHeight();
        int[] position = new int[2];
        place(anchorRect, width, height, position);
        container.layout(position[0], position[1], position[0] + width, position[1] + height);
    }

    /**
     * Top-left corner of a popup of this size next to the anchor, in this layer's coordinates.
     */
    void place(Rect anchor, int width, int height, int[] out) {
        PopupPosition position = popupInfo.popupPosition;
        int roomBelow = getHeight() - anchor.bottom;
        int roomAbove = anchor.top;
        boolean above = position == PopupPosition.Top
                || (position != PopupPosition.Bottom && roomBelow < height && roomAbove > roomBelow);
        out[0] = clamp(anchor.left, getWidth() - width);
        out[1] = (above ? anchor.top - height : anchor.bottom) + popupInfo.offsetY;
    }

    /**
     * The value kept within 0..max (0 when max is below 0).
     */
    static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}
