package com.quavifen.dianshangsjianghu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll: the new and old vertical offsets, and whether the content
 * is now scrolled to its end. An offset of 0 means the view is at the top.
 */
public class MyScrollView extends ScrollView {

    private MyScrollViewListener mListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnMyScrollListener(MyScrollViewListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener == null) {
            return;
        }
        boolean isBottom = false;
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            isBottom = t + getHeight() >= child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        mListener.onMyScrollView(t, oldt, isBottom);
    }

    public interface MyScrollViewListener {
        /**
         * @param scrollY    the new vertical offset, 0 at the top
         * @param oldScrollY the offset before this scroll
         * @param isBottom   true when the end of the content is reached
         */
        void onMyScrollView(int scrollY, int oldScrollY, boolean isBottom);
    }
}
