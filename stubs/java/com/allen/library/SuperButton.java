/*
 * Stand-in for SuperButton (com.allen.library), which no registry here serves: a button whose
 * look comes from its layout attributes.
 */
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A plain button; style it with the usual android: attributes (text, background, textColor).
 */
public class SuperButton extends AppCompatButton {

    public SuperButton(Context context) {
        super(context);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
