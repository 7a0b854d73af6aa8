package com.quavifen.dianshangsjianghu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavifen.dianshangsjianghu.R;

/**
 * The title bar that BaseActivity puts above each screen: a back button on the left, the title
 * (or a search field) in the middle, and a text or icon button on the right.
 */
public class TitleBar extends RelativeLayout {

    private final ImageView ivLeft;
    private final TextView tvTitle;
    private final TextView tvRight;
    private final ImageView ivRight;
    private final EditText etSearch;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_title_bar, this);
        ivLeft = findViewById(R.id.iv_title_bar_left);
        tvTitle = findViewById(R.id.tv_title_bar_title);
        tvRight = findViewById(R.id.tv_title_bar_right);
        ivRight = findViewById(R.id.iv_title_bar_right);
        etSearch = findViewById(R.id.et_search);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setBtnLeft(int resId) {
        ivLeft.setImageResource(resId);
    }

    public void setBtnRight(String text) {
        ivRight.setVisibility(GONE);
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(text);
    }

    /** An icon on the right; 0 removes the right button. */
    public void setBtnRight(int resId) {
        tvRight.setVisibility(GONE);
        ivRight.setVisibility(resId == 0 ? GONE : VISIBLE);
        if (resId != 0) {
            ivRight.setImageResource(resId);
        }
    }

    public TextView getRightTextVeiw() {
        return tvRight;
    }

    public TextView getTitleTextView() {
        return tvTitle;
    }

    public void setTitleTextColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void setBackColor(int color) {
        setBackgroundColor(color);
    }

    /** The search field in place of the title, with the search button on the right. */
    public void setSearchVisibility(boolean visible) {
        etSearch.setVisibility(visible ? VISIBLE : GONE);
        tvTitle.setVisibility(visible ? GONE : VISIBLE);
        if (visible) {
            setBtnRight(getContext().getString(R.string.search_str));
        }
    }

    public EditText getSearchEt() {
        return etSearch;
    }
}
