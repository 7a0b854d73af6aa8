/*
 * Stand-in for SuperTextView (com.allen.library), which no registry here serves: a view with a
 * centred top text above a centred text.
 */
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Two centred lines: a top text and, below it, the centre text. android:text in the layout gives
 * the centre text; both can be set from code. A line without text is hidden.
 */
public class SuperTextView extends LinearLayout {
    private final TextView centerTopTextView;
    private final TextView centerTextView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        centerTopTextView = addLine(context);
        centerTextView = addLine(context);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            setCenterString(a.getString(0));
            a.recycle();
        } else {
            setCenterString(null);
        }
        setCenterTopString(null);
    }

    public TextView getCenterTopTextView() {
        return centerTopTextView;
    }

    public SuperTextView setCenterTopString(CharSequence text) {
        setLine(centerTopTextView, text);
        return this;
    }

    public SuperTextView setCenterString(CharSequence text) {
        setLine(centerTextView, text);
        return this;
    }

    private TextView addLine(Context context) {
        TextView line = new TextView(context);
        line.setGravity(Gravity.CENTER);
        addView(line, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return line;
    }

    private static void setLine(TextView line, CharSequence text) {
        line.setText(text);
        line.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }
}
