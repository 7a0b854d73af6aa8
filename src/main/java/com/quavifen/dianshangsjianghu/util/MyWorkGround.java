package com.quavifen.dianshangsjianghu.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Keeps a screen's content above the soft keyboard where the window does not resize for it
 * (full-screen or see-through status bar screens): while the keyboard shows, the content is made
 * as tall as the part of the window it leaves visible.
 */
public class MyWorkGround {

    private View mChild;
    private int mOriginalHeight;
    private int mUsableHeightPrevious;

    public void keepContentAboveKeyboard(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        mChild = content.getChildAt(0);
        mOriginalHeight = mChild.getLayoutParams().height;
        mChild.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChild);
    }

    private void possiblyResizeChild() {
        Rect visible = new Rect();
        mChild.getWindowVisibleDisplayFrame(visible);
        int[] location = new int[2];
        mChild.getLocationOnScreen(location);
        int usableHeight = visible.bottom - location[1];
        if (usableHeight == mUsableHeightPrevious) {
            return;
        }
        mUsableHeightPrevious = usableHeight;
        int screenHeight = mChild.getRootView().getHeight();
        ViewGroup.LayoutParams lp = mChild.getLayoutParams();
        if (screenHeight - visible.bottom > screenHeight / 4) {
            // The keyboard covers the bottom of the window.
            lp.height = usableHeight;
        } else {
            lp.height = mOriginalHeight;
        }
        mChild.requestLayout();
    }
}
