/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: a popup drawn as a view over
 * the activity's content rather than in a window of its own.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

/**
 * Base of the popups. show() lays a dimmed full-size layer over the activity's content
 * (android.R.id.content) with a container holding the layout of getImplLayoutId(); the layout is
 * inflated and onCreate() runs on the first show only. dismiss() takes the layer away again, so a
 * popup can be shown again later. The back key and a tap outside the container dismiss it unless
 * the options say otherwise; the container is sized by getPopupHeight, getMaxHeight and
 * getMaxWidth when they are above 0.
 */
public abstract class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = 0x80000000;

    /** Options from XPopup.Builder; defaults when the popup is shown without one. */
    public PopupInfo popupInfo = new PopupInfo();

    private PopupContainer popupContainer;
    private boolean created;
    private boolean showing;
    private boolean touchDownOutside;
    private OnBackPressedCallback backCallback;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    private final Rect tmpRect = new Rect();

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(SHADOW_COLOR);
        setFocusableInTouchMode(true);
    }

    /**
     * Layout shown in the popup.
     */
    protected abstract int getImplLayoutId();

    /**
     * Runs once, on the first show, after the layout has been inflated.
     */
    protected void onCreate() {
    }

    /**
     * Fixed height of the popup in pixels; 0 lets its layout decide.
     */
    protected int getPopupHeight() {
        return 0;
    }

    /**
     * Largest height of the popup in pixels; 0 for no limit.
     */
    protected int getMaxHeight() {
        return 0;
    }

    /**
     * Largest width of the popup in pixels; 0 for no limit.
     */
    protected int getMaxWidth() {
        return 0;
    }

    /**
     * Shows the popup over its activity's content. Does nothing while it is already shown.
     */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            throw new IllegalStateException("a popup must be created with an Activity context");
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (popupContainer == null) {
            popupContainer = new PopupContainer(getContext(), this);
            addView(popupContainer, createContainerLayoutParams());
            onContainerCreated(popupContainer);
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), popupContainer, true);
        }
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        watchBackPress(activity);
        watchKeyboard();
        requestFocus();
        if (!created) {
            created = true;
            onCreate();
        }
        return this;
    }

    /**
     * Takes the popup off the screen. Does nothing when it is not shown.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (keyboardListener != null) {
            ViewTreeObserver observer = getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(keyboardListener);
            }
            keyboardListener = null;
        }
        hideSoftInput();
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    public boolean isShow() {
        return showing;
    }

    /**
     * Layout params of the container inside this full-size layer; the kinds of popup place it.
     */
    FrameLayout.LayoutParams createContainerLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /**
     * Called once the container exists, before the layout is inflated into it.
     */
    void onContainerCreated(FrameLayout container) {
    }

    /**
     * The container holding the inflated layout; null before the first show.
     */
    FrameLayout getPopupContainer() {
        return popupContainer;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownOutside = isOutsideContainer(event);
                break;
            case MotionEvent.ACTION_UP:
                if (touchDownOutside && isOutsideContainer(event) && popupInfo.dismissOnTouchOutside) {
                    dismiss();
                }
                touchDownOutside = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchDownOutside = false;
                break;
            default:
                break;
        }
        // The layer takes every touch, so nothing under the popup reacts.
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                onBackPressedInPopup();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void onBackPressedInPopup() {
        if (popupInfo.dismissOnBackPressed) {
            dismiss();
        }
    }

    private boolean isOutsideContainer(MotionEvent event) {
        if (popupContainer == null) {
            return true;
        }
        popupContainer.getHitRect(tmpRect);
        return !tmpRect.contains((int) event.getX(), (int) event.getY());
    }

    /**
     * While shown, the activity's back press goes to the popup.
     */
    private void watchBackPress(Activity activity) {
        if (!(activity instanceof ComponentActivity)) {
            return;
        }
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPressedInPopup();
            }
        };
        ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
    }

    /**
     * While shown, lifts the container by the part of it that the soft keyboard covers, when the
     * options ask for it.
     */
    private void watchKeyboard() {
        keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (popupContainer == null) {
                    return;
                }
                float shift = 0;
                if (popupInfo.moveUpToKeyboard) {
                    View root = getRootView();
                    getWindowVisibleDisplayFrame(tmpRect);
                    int keyboardHeight = root.getHeight() - tmpRect.bottom;
                    if (tmpRect.bottom > 0 && keyboardHeight > root.getHeight() / 5) {
                        int[] location = new int[2];
                        popupContainer.getLocationOnScreen(location);
                        int bottom = (int) (location[1] - popupContainer.getTranslationY())
                                + popupContainer.getHeight();
                        shift = Math.min(0, tmpRect.bottom - bottom);
                    }
                }
                if (popupContainer.getTranslationY() != shift) {
                    popupContainer.setTranslationY(shift);
                }
            }
        };
        getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Holds the popup's layout and applies the popup's fixed and largest sizes when measured.
     */
    static class PopupContainer extends FrameLayout {
        private final BasePopupView popup;

        PopupContainer(Context context, BasePopupView popup) {
            super(context);
            this.popup = popup;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int widthSpec = limit(widthMeasureSpec, popup.getMaxWidth());
            int heightSpec;
            int fixedHeight = popup.getPopupHeight();
            if (fixedHeight > 0) {
                int maxHeight = popup.getMaxHeight();
                if (maxHeight > 0) {
                    fixedHeight = Math.min(fixedHeight, maxHeight);
                }
                if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                    fixedHeight = Math.min(fixedHeight, MeasureSpec.getSize(heightMeasureSpec));
                }
                heightSpec = MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY);
            } else {
                heightSpec = limit(heightMeasureSpec, popup.getMaxHeight());
            }
            super.onMeasure(widthSpec, heightSpec);
        }

        private static int limit(int measureSpec, int max) {
            if (max <= 0) {
                return measureSpec;
            }
            int mode = MeasureSpec.getMode(measureSpec);
            int size = MeasureSpec.getSize(measureSpec);
            if (mode == MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            }
            return MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
        }
    }
}
