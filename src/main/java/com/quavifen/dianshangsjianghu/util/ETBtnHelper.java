package com.quavifen.dianshangsjianghu.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;

/**
 * Enables a submit button only while every given field has text, the extra condition set with
 * setStrs is non-empty, and the RadioButton/CheckBox handed over (if any) is checked.
 * Style 0 (default) is a text button (title bar, comment bar): blue text when enabled, grey when
 * not. Style 1 is a filled button: blue background when enabled, grey when not, white text.
 */
public class ETBtnHelper {

    private static final int STYLE_TEXT = 0;
    private static final int STYLE_FILLED = 1;

    private final TextView mBtn;
    private final TextView[] mFields;
    private int mDefStyle;
    /**
     * A condition the fields cannot show, e.g. "a video is attached": "" holds the button back,
     * any other value lets it through. Starts satisfied.
     */
    private String mStrs = "1";
    private RadioButton mRadioButton;
    private CheckBox mCheckBox;

    public ETBtnHelper(TextView btn, TextView... fields) {
        this(btn, STYLE_TEXT, fields);
    }

    public ETBtnHelper(TextView btn, int style, TextView... fields) {
        this.mBtn = btn;
        this.mFields = fields == null ? new TextView[0] : fields;
        this.mDefStyle = style;
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                check();
            }
        };
        for (TextView field : mFields) {
            field.addTextChangedListener(watcher);
        }
        check();
    }

    public void setStrs(String strs) {
        this.mStrs = strs;
        check();
    }

    public void setRadioButton(RadioButton radioButton) {
        this.mRadioButton = radioButton;
        listenTo(radioButton);
        check();
    }

    public void setCheckBox(CheckBox checkBox) {
        this.mCheckBox = checkBox;
        listenTo(checkBox);
        check();
    }

    public void setmDefStyle(int defStyle) {
        this.mDefStyle = defStyle;
        check();
    }

    private void listenTo(CompoundButton button) {
        if (button == null) {
            return;
        }
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                check();
            }
        });
    }

    private void check() {
        boolean enabled = !TextUtils.isEmpty(mStrs);
        for (TextView field : mFields) {
            if (TextUtils.isEmpty(field.getText()) || field.getText().toString().trim().isEmpty()) {
                enabled = false;
            }
        }
        if (mRadioButton != null && !mRadioButton.isChecked()) {
            enabled = false;
        }
        if (mCheckBox != null && !mCheckBox.isChecked()) {
            enabled = false;
        }
        mBtn.setEnabled(enabled);
        if (mDefStyle == STYLE_FILLED) {
            mBtn.setBackgroundResource(enabled ? R.drawable.shape_blue_20_rec : R.drawable.shape_gray_20_rec);
            mBtn.setTextColor(App.getAppResources().getColor(R.color.white));
        } else {
            mBtn.setTextColor(App.getAppResources().getColor(enabled ? R.color.color_2870F8 : R.color.color_BBBBBB));
        }
    }
}
