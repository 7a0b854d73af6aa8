/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry here serves: the
 * settings that OptionsPickerBuilder hands to OptionsPickerView.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

/**
 * Settings of one options picker.
 */
public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    /** Layout of the picker; its WheelViews, in layout order, are wheels 1 to 3. */
    public int layoutRes;
    public CustomListener customListener;
    /** Text size of the wheel items, in sp. */
    public int textSizeContent = 18;
    public int option1;
    public int option2;
    public int option3;
    /** Row spacing; the NumberPicker wheels space their rows themselves. */
    public float lineSpacingMultiplier = 1.6f;
    /** Divider style; the NumberPicker wheels always draw FILL. */
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    /** View group the picker is shown in; the activity's content when null. */
    public ViewGroup decorView;
}
