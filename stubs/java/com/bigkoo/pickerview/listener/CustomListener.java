/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry here serves.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Gets the picker's own layout once it is inflated, to wire its buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
