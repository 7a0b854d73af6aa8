/*
 * Stand-in for the WheelView of Android-PickerView 4.x (com.contrarywind.view), which no registry
 * here serves: one wheel of an options picker, built on android.widget.NumberPicker.
 */
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Framework NumberPicker showing a list of items (their toString()); it does not wrap around and
 * the items cannot be typed in. A wheel without items shows one blank row.
 */
public class WheelView extends NumberPicker {

    /**
     * How the lines around the selected row are drawn. NumberPicker always draws them across the
     * whole wheel, which is FILL.
     */
    public enum DividerType {
        FILL, WRAP
    }

    private int itemCount;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setItems(null);
    }

    /**
     * Shows these items; the selected index stays when it is still in range, else goes to 0.
     */
    public void setItems(List<?> items) {
        int current = getCurrentItem();
        itemCount = items == null ? 0 : items.size();
        setDisplayedValues(null);
        setMinValue(0);
        if (itemCount == 0) {
            setMaxValue(0);
            setDisplayedValues(new String[]{""});
        } else {
            String[] values = new String[itemCount];
            for (int i = 0; i < itemCount; i++) {
                values[i] = String.valueOf(items.get(i));
            }
            setMaxValue(itemCount - 1);
            setDisplayedValues(values);
            setValue(current < itemCount ? current : 0);
        }
        setWrapSelectorWheel(false);
    }

    /**
     * Index of the selected item; 0 when there are no items.
     */
    public int getCurrentItem() {
        return itemCount == 0 ? 0 : getValue();
    }

    /**
     * Selects the item at this index; an index out of range is ignored.
     */
    public void setCurrentItem(int index) {
        if (index >= 0 && index < itemCount) {
            setValue(index);
        }
    }
}
