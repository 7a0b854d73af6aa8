/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry here serves.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Receives the selected index of each wheel (0 for a wheel that is missing or empty) and the
 * picker's layout.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
