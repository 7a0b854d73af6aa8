package com.quavifen.dianshangsjianghu.widget.expantextview;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;

/**
 * Text view that shows at most mMaxLinesOnShrink lines ending in "… 展开"; tapping "展开" shows
 * the whole text followed by "收起", which shrinks it again. Text set with setText or
 * updateForRecyclerView starts shrunk; spans in it (e.g. coloured @-mentions) are kept.
 * With an OnExpandListener set, a tap elsewhere on the text calls onClicke.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int STATE_SHRINK = 0;
    private static final int STATE_EXPAND = 1;
    private static final String ELLIPSIS = "…";
    private static final String TO_EXPAND_HINT = "展开";
    private static final String TO_SHRINK_HINT = "收起";

    private int mMaxLinesOnShrink = 2;
    private int mState = STATE_SHRINK;
    private CharSequence mOrigText = "";
    /**
     * Width the caller expects the view to have, used while the view itself is not laid out yet.
     */
    private int mFutureTextViewWidth;
    private OnExpandListener mExpandListener;
    /**
     * Where the expand/shrink hint sits in the shown text; -1 when none is shown.
     */
    private int mHintStart = -1;
    private int mHintEnd = -1;
    private boolean mHintPressed;
    /**
     * False while the TextView constructor runs, when the fields above are not set yet.
     */
    private boolean mReady;

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mOrigText = getText() == null ? "" : getText();
        mReady = true;
        refresh();
    }

    public void setmMaxLinesOnShrink(int maxLinesOnShrink) {
        this.mMaxLinesOnShrink = Math.max(1, maxLinesOnShrink);
        refresh();
    }

    public void setExpandListener(OnExpandListener listener) {
        this.mExpandListener = listener;
        setClickable(true);
    }

    /**
     * Sets the text of a recycled row, shrunk, and the width the view will have (0 if unknown).
     */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth) {
        mFutureTextViewWidth = futureTextViewWidth;
        setText(text);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!mReady) {
            super.setText(text, type);
            return;
        }
        mOrigText = text == null ? "" : text;
        mState = STATE_SHRINK;
        super.setText(buildShownText(), type);
    }

    private void refresh() {
        if (!mReady) {
            return;
        }
        CharSequence shown = buildShownText();
        // Setting equal text again would lay the view out again for nothing.
        if (!TextUtils.equals(shown, getText())) {
            super.setText(shown, BufferType.NORMAL);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            // The line breaks depend on the width; measure again once it is known.
            post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    }

    private CharSequence buildShownText() {
        mHintStart = -1;
        mHintEnd = -1;
        int width = (getWidth() > 0 ? getWidth() : mFutureTextViewWidth) - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || mOrigText.length() == 0) {
            return mOrigText;
        }
        Layout layout = makeLayout(mOrigText, width);
        if (layout.getLineCount() <= mMaxLinesOnShrink) {
            return mOrigText;
        }
        SpannableStringBuilder shown;
        if (mState == STATE_EXPAND) {
            shown = new SpannableStringBuilder(mOrigText);
            while (shown.length() > 0 && Character.isWhitespace(shown.charAt(shown.length() - 1))) {
                shown.delete(shown.length() - 1, shown.length());
            }
            shown.append("  ");
            appendHint(shown, TO_SHRINK_HINT);
            return shown;
        }
        int end = layout.getLineEnd(mMaxLinesOnShrink - 1);
        // Start from the cut that leaves room for the tail on the last line, then trim until the
        // whole fits in mMaxLinesOnShrink lines.
        String tail = ELLIPSIS + " " + TO_EXPAND_HINT;
        int lastStart = layout.getLineStart(mMaxLinesOnShrink - 1);
        float room = width - getPaint().measureText(tail);
        if (room > 0) {
            int fit = getPaint().breakText(mOrigText, lastStart, end, true, room, null);
            end = Math.min(end, lastStart + fit);
        } else {
            end = lastStart;
        }
        while (true) {
            while (end > 0 && (mOrigText.charAt(end - 1) == '\n' || mOrigText.charAt(end - 1) == '\r')) {
                end--;
            }
            shown = new SpannableStringBuilder(mOrigText.subSequence(0, end)).append(ELLIPSIS).append(" ");
            appendHint(shown, TO_EXPAND_HINT);
            if (end == 0 || makeLayout(shown, width).getLineCount() <= mMaxLinesOnShrink) {
                return shown;
            }
            end--;
        }
    }

    private void appendHint(SpannableStringBuilder builder, String hint) {
        mHintStart = builder.length();
        builder.append(hint);
        mHintEnd = builder.length();
        builder.setSpan(new ForegroundColorSpan(App.getAppResources().getColor(R.color.color_2870F8)),
                mHintStart, mHintEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @SuppressWarnings("deprecation")
    private Layout makeLayout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mHintPressed = isOnHint(event);
                if (mHintPressed) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mHintPressed) {
                    mHintPressed = false;
                    if (isOnHint(event)) {
                        toggle();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mHintPressed) {
                    mHintPressed = false;
                    return true;
                }
                break;
            default:
                if (mHintPressed) {
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (mExpandListener != null) {
            mExpandListener.onClicke();
        }
        return handled;
    }

    private boolean isOnHint(MotionEvent event) {
        if (mHintStart < 0 || getLayout() == null) {
            return false;
        }
        int offset = getOffsetForPosition(event.getX(), event.getY());
        return offset >= mHintStart && offset <= mHintEnd;
    }

    private void toggle() {
        mState = mState == STATE_SHRINK ? STATE_EXPAND : STATE_SHRINK;
        refresh();
        if (mExpandListener != null) {
            if (mState == STATE_EXPAND) {
                mExpandListener.onExpand(this);
            } else {
                mExpandListener.onShrink(this);
            }
        }
    }

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);

        /**
         * The text was tapped outside the expand/shrink hint.
         */
        void onClicke();
    }
}
