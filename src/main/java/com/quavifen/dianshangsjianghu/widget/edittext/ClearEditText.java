/*
 * An EditText with a tap-to-clear icon and an optional debounced search. The right-hand icon shows
 * only while the field has focus and is not empty. A tap inside the icon's area clears the text
 * and notifies Listener. When a SearchWay is set, each edit starts or restarts a countdown on
 * WaitThread. When the countdown runs out, mHandler passes the latest text to matchItem on the
 * thread that built the view. setFilter installs a character whitelist whose length cap comes from
 * getMaxEms().
 */
package com.quavifen.dianshangsjianghu.widget.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.util.DisplayUtil;

/**
 * 带有清除按钮的EditText
 */
public class ClearEditText extends KeyboardEditText implements View.OnTouchListener, View.OnFocusChangeListener,
        TextWatcherAdapter.TextWatcherListener {

    private Handler mHandler;
    private WaitThread waitThread;
    /**
     * The UI thread resets this and WaitThread increments it, each while holding the lock on this
     * instance.
     */
    private volatile int curTime;
    /**
     * Debounce delay in milliseconds; it is counted in 100 ms ticks.
     */
    private int waitTime = 200;
    /**
     * The text from the last afterTextChanged call; matchItem always receives this latest value.
     */
    private String searchText;
    private SearchWay mSearch;

    private Drawable clearIcon;
    /**
     * An outside touch listener, called only for touches that fall outside the clear icon.
     */
    private OnTouchListener touchListener;
    private OnFocusChangeListener focusChangeListener;
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();

    }

    //初始化edittext 绑定触摸事件
    private void init() {
        // Index 2 is the right drawable. Keeping it in clearIcon means it can be put back after
        // setClearIconVisible removes it.
        clearIcon = getCompoundDrawables()[2]; //获取清楚图标 右侧
        if (clearIcon == null) { //容错性 防止没有图标
            clearIcon = getResources().getDrawable(getDefaultClearIconId());
        }
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // 隐藏清除图标
        setClearIconVisible(false);
        // super is needed because this class overrides both setters to store outside listeners.
        // Those listeners are chained from onTouch and onFocusChange.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcherAdapter(this, this));

        // Built on the constructing thread's Looper, so matchItem runs there rather than on
        // WaitThread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                if (msg.what == 0) {  // 搜索
                    // Cleared before matchItem, so the next edit starts a fresh countdown thread.
                    waitThread = null;
                    mSearch.matchItem(searchText);
                }

            }
        };
    }

    /**
     * 监听输入框改变之后的情况
     */
    public abstract static class SearchWay<T> {

        public abstract void matchItem(String search);

    }

    /**
     * 监听设置
     */
    public void setSearchWay(SearchWay mSearch) {
        this.mSearch = mSearch;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        touchListener = l;
    }


    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener f) {
        focusChangeListener = f;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {  //edittext 触摸事件
        // Non-null only while the icon is visible, so taps are ignored while it is hidden.
        if (getCompoundDrawables()[2] != null) {
            // The hit zone is the rightmost icon width inside the right padding. Example: width
            // 600, paddingRight 20, icon 40 gives x greater than 540.
            boolean istouchable = event.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth());
            if (istouchable) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setText("");
                    if (listener != null) {
                        listener.didClearText();
                    }
                }
                // Every event in the zone is consumed, including DOWN and MOVE, so touchListener
                // never sees them; the text is cleared only on UP.
                return true;
            }
        }
        if (touchListener != null) {
            return touchListener.onTouch(v, event);
        }
        return false;
    }


    /**
     * 焦点事件
     * @param v
     * @param hasFocus
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) { // 获取焦点 根据输入的内容来判断清空按钮显示隐藏
            setClearIconVisible(!TextUtils.isEmpty(getText()));
        } else { // 失去焦点  
            setClearIconVisible(false);
        }
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    /**
     * 设置允许输入的字符，并按 maxEms 限制长度
     */

    String FilterStr = null;
    public ClearEditText  setFilter(String filterStr) {
        if (filterStr == null) {
            return this;
        }
        this.FilterStr = filterStr;
        InputFilter inputFilter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {

                int mCursor = getText().toString().length();
                // dend == 0 means the edit ends at the very start of the existing text; here the
                // source is filtered character by character.
                if (end != 0 && dend == 0 && source.length() != 0) {  // 插入位置在开头时，逐字符过滤
                    StringBuilder mStringBuffer = new StringBuilder();
                    for (char temp : source.toString().toCharArray()) {
                        if (FilterStr.indexOf(temp) != -1) {
                            mStringBuffer.append(temp);
                        }
                    }
                    // 已有内容长度
                    int mCurPos = dest.toString().length();
                    if (mCurPos >= getMaxEms()) {  // 已有内容达到最大长度
                        return "";
                    } else if (mStringBuffer.toString().equals(getText().toString())) {
                        return mStringBuffer.toString();
                    } else {
                        // 已输入数+新输入数 >= 最大数时 设置要追加新输入的长度
                        if (mCurPos + end >= getMaxEms()) {//最大长度 - 已输入数  > 0  ,按键内容大于长度内容  截取输入数据内容
                            if (getMaxEms() - mCurPos > 0 && getMaxEms() - mCurPos <= mStringBuffer.length()) {
                                mStringBuffer.setLength(getMaxEms() - mCurPos);
                            }
                        }
                        return mStringBuffer.toString();
                    }

                } else { // 其他情况 整体匹配过滤内容
                    CharSequence insertStr = source;
                    // 不符合过滤规则 过滤条件通过setFilter()设置
                    if (FilterStr.indexOf(source.toString()) == -1) {
                        insertStr = "";
                    }
                    // The cap counts the full current text length, not dest minus the replaced
                    // range.
                    if (mCursor >= getMaxEms()) {
                        return "";
                    } else if (mCursor + end >= getMaxEms()) {
                        if (getMaxEms() - mCursor > 0 && getMaxEms() - mCursor <= insertStr.length()) {
                            insertStr = insertStr.subSequence(0, getMaxEms() - mCursor);
                        }
                    }
                    return insertStr;
                }
            }
        };
        // Replaces every existing filter, including any maxLength filter set in XML.
        this.setFilters(new InputFilter[]{inputFilter});

        return this;
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
        //设置清楚icon边距
        int add_y = DisplayUtil.dip2px(11);
        // The 11 dp padding applies when the icon is shown. Hiding it keeps the current padding,
        // so 11 dp stays after the first time the icon appears.
        setCompoundDrawablePadding(
                visible ? add_y
                        : getCompoundDrawablePadding());
    }


    @Override
    public void onTextChanged(EditText s, String text) {
        // Without focus the icon stays hidden, matching onFocusChange.
        if (isFocused()) {
            setClearIconVisible(!TextUtils.isEmpty(text));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mSearch != null) {
            // At most one countdown thread runs; further edits only reset its counter.
            if (waitThread == null) {
                waitThread = new WaitThread();
                waitThread.start();
            } else if (!searchText.equals(s.toString())) {
                //搜索字改变 重新计时
                synchronized (this) {
                    curTime = 0;
                }
            }
        }
        searchText = s.toString();
    }

    /**
     * Read on every loop pass, so a change affects a countdown already running. Example: 250 needs
     * 3 ticks, about 300 ms.
     */
    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    private class WaitThread extends Thread {

        @Override
        public void run() {
            curTime = 0;
            // Fires between waitTime and waitTime+100 ms after the last change. Example: with 200,
            // the thread starts at 0; a change at 150 resets the counter; the ticks at 200 and 300
            // bring it to 200, so it fires at 300.
            while (curTime < waitTime) {
                try {
                    sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                synchronized (ClearEditText.this) {
                    curTime += 100;
                }
            }
            mHandler.sendEmptyMessage(0);
        }
    }

    private int getDefaultClearIconId() {
        return R.drawable.ic_edit_close;
    }


    public interface Listener { //清楚按钮 点击事件
        public void didClearText();
    }

}
