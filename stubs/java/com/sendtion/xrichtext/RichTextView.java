/*
 * Stand-in for XRichText (com.sendtion.xrichtext), which no registry here serves: shows rich text as
 * a column of text blocks and images.
 */
package com.sendtion.xrichtext;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;

/**
 * A read-only column of blocks. Text blocks are read as HTML, so "<br/>" breaks a line; image
 * blocks load their path or URL with Glide at the full width.
 */
public class RichTextView extends ScrollView {

    private final LinearLayout mAllLayout;

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAllLayout = new LinearLayout(context);
        mAllLayout.setOrientation(LinearLayout.VERTICAL);
        addView(mAllLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void clearAllLayout() {
        mAllLayout.removeAllViews();
    }

    /** The number of blocks, which is the index that appends a block. */
    public int getLastIndex() {
        return mAllLayout.getChildCount();
    }

    public void addTextViewAtIndex(int index, CharSequence text) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(0xFF333333);
        textView.setLineSpacing(dp(4), 1f);
        textView.setTextIsSelectable(true);
        textView.setText(HtmlCompat.fromHtml(text == null ? "" : text.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mAllLayout.addView(textView, clamp(index), params);
    }

    public void addImageViewAtIndex(int index, String imagePath) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(6);
        params.bottomMargin = dp(6);
        mAllLayout.addView(imageView, clamp(index), params);
        Glide.with(imageView).load(imagePath).into(imageView);
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(index, mAllLayout.getChildCount()));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
