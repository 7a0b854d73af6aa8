/*
 * Stand-in for WheelView (com.zyyoona7.wheel), which no registry here serves: a wheel over a list
 * of items, built on android.widget.NumberPicker.
 */
package com.zyyoona7.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Framework NumberPicker showing a list of items (their toString()); it does not wrap around and
 * the items cannot be typed in. A wheel without items shows one blank row.
 */
public class WheelView<T> extends NumberPicker {
    private int itemCount;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setData(null);
    }

    /**
     * Shows these items and selects the first.
     */
    public void setData(List<T> data) {
        itemCount = data == null ? 0 : data.size();
        setDisplayedValues(null);
        setMinValue(0);
        if (itemCount == 0) {
            setMaxValue(0);
            setDisplayedValues(new String[]{""});
        } else {
            String[] values = new String[itemCount];
            for (int i = 0; i < itemCount; i++) {
                values[i] = String.valueOf(data.get(i));
            }
            setMaxValue(itemCount - 1);
            setDisplayedValues(values);
        }
        setValue(0);
        setWrapSelectorWheel(false);
    }

    /**
     * Index of the selected item; 0 when there are no items.
     */
    public int getSelectedItemPosition() {
        return itemCount == 0 ? 0 : getValue();
    }
}
