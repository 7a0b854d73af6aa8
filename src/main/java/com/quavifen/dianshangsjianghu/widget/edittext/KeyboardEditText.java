/*
 * An AppCompatEditText that reports the Back key release to an optional KeyboardEditTextCallback
 * before the input method handles it. This lets a screen react when the user presses Back while
 * the soft keyboard is open.
 */
package com.quavifen.dianshangsjianghu.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 封装的基础edittext
 */
public class KeyboardEditText extends AppCompatEditText {

    private KeyboardEditTextCallback listener;

    public void setBackListener(KeyboardEditTextCallback listener) {
        this.listener = listener;
    }

    public KeyboardEditText(Context context) {
        super(context);
    }

    public KeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme sees the key before the IME, so this runs while the keyboard is still shown.
        // Only ACTION_UP is reported, so each press triggers the callback once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (listener != null) {
                listener.back(this);
            }
        }
        // Returning false leaves the event unconsumed, so the system still handles Back, usually
        // by hiding the keyboard.
        return false;
    }

    public interface KeyboardEditTextCallback {

        void back(TextView editText);

    }


}
