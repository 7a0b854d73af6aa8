/*
 * Passes the watched field and its whole current text as a String to onTextChanged, passes the
 * Editable on to afterTextChanged, and ignores beforeTextChanged. Add it to the same field passed
 * to the constructor, since that field is what the listener receives.
 */
package com.quavifen.dianshangsjianghu.widget.edittext;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * TextWatcher that hands an EditText's changes to a listener as the field and its new text.
 */
public class TextWatcherAdapter implements TextWatcher {

    private final EditText view;
    private final TextWatcherListener listener;

    public TextWatcherAdapter(EditText editText, TextWatcherListener listener) {
        this.view = editText;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // start, before and count are dropped; the listener is called without a null check, so it
        // must not be null.
        listener.onTextChanged(view, s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        listener.afterTextChanged(s);
    }

    public interface TextWatcherListener {

        void onTextChanged(EditText view, String text);

        void afterTextChanged(Editable s);
    }
}
