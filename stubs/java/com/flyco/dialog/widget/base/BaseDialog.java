/*
 * Stand-in for FlycoDialog (com.flyco.dialog), which no registry here serves: a dialog whose
 * content view comes from onCreateView() and whose views are filled by setUiBeforShow() on every
 * show.
 */
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog without a title whose window takes the background of the given content view. The
 * content is built once by onCreateView(); setUiBeforShow() runs each time the dialog is shown.
 * widthScale sets the window width as a share of the screen width; without it the content's own
 * width is used.
 */
public abstract class BaseDialog extends Dialog {
    protected Context mContext;
    /** Share of the screen width; 0 or less means the content's own width. */
    private float widthScale;

    public BaseDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Builds the dialog's content.
     */
    public abstract View onCreateView();

    /**
     * Fills the content's views; runs before every show.
     */
    public abstract void setUiBeforShow();

    /**
     * Sets the window width as this share of the screen width (for example 0.75f).
     */
    public BaseDialog widthScale(float widthScale) {
        this.widthScale = widthScale;
        applyWidth();
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View content = onCreateView();
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        applyWidth();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
    }

    private void applyWidth() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (widthScale > 0) {
            width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * widthScale);
        }
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
