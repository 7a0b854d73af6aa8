/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry here serves: a
 * picker of up to three linked wheels shown over a view group.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Options picker. Its layout (PickerOptions.layoutRes) is inflated at the bottom of a dimmed layer;
 * the com.contrarywind.view.WheelView instances found in it, in layout order, are wheels 1 to 3.
 * Wheel 2 shows the items that belong to wheel 1's selection and wheel 3 those of wheels 1 and 2;
 * choosing in a wheel resets the wheels after it to their first item. A wheel whose level was
 * given as null is hidden. show() and dismiss() add and remove the layer over the decor view; a
 * tap on the dimmed part dismisses. returnData() reports the selection.
 */
public class OptionsPickerView<T> {
    private static final int DIM_COLOR = 0x60000000;

    private final PickerOptions options;
    private final FrameLayout rootView;
    private final View contentView;
    private final WheelView[] wheels = new WheelView[3];

    private List<T> items1 = Collections.emptyList();
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private boolean showing;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        if (options.layoutRes == 0) {
            throw new IllegalStateException("an options picker needs a layout (setLayoutRes)");
        }
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(DIM_COLOR);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView = LayoutInflater.from(context).inflate(options.layoutRes, rootView, false);
        // Taps on the picker itself must not reach the dimmed layer.
        contentView.setClickable(true);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        if (lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            lp.gravity = Gravity.BOTTOM;
        }
        rootView.addView(contentView, lp);

        List<WheelView> found = new ArrayList<>();
        collectWheels(contentView, found);
        float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < wheels.length && i < found.size(); i++) {
            wheels[i] = found.get(i);
            wheels[i].setTextSize(textSizePx);
        }
        if (wheels[0] != null) {
            wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillWheel2(0, 0);
                }
            });
        }
        if (wheels[1] != null) {
            wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillWheel3(0);
                }
            });
        }
        if (options.customListener != null) {
            options.customListener.customLayout(contentView);
        }
    }

    /**
     * Sets the items of the three levels (a null level hides its wheel) and selects the initial
     * options.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items == null ? Collections.<T>emptyList() : options1Items;
        items2 = options2Items;
        items3 = options3Items;
        if (wheels[0] != null) {
            wheels[0].setItems(items1);
            wheels[0].setCurrentItem(options.option1);
        }
        if (wheels[1] != null) {
            wheels[1].setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        }
        if (wheels[2] != null) {
            wheels[2].setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        }
        fillWheel2(options.option2, options.option3);
    }

    /**
     * Shows the picker over the decor view. Does nothing while it is shown.
     */
    public void show() {
        if (showing) {
            return;
        }
        ViewGroup decor = options.decorView != null ? options.decorView : findContent(options.context);
        if (decor == null) {
            throw new IllegalStateException("no view group to show the picker in");
        }
        ViewParent parent = rootView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(rootView);
        }
        decor.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
    }

    /**
     * Takes the picker off the screen. Does nothing when it is not shown.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        ViewParent parent = rootView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(rootView);
        }
    }

    /**
     * Reports the current selection to the OnOptionsSelectListener.
     */
    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(current(0), current(1), current(2), contentView);
        }
    }

    private void fillWheel2(int selection2, int selection3) {
        if (wheels[1] != null) {
            wheels[1].setItems(childrenOf(items2, current(0)));
            wheels[1].setCurrentItem(selection2);
        }
        fillWheel3(selection3);
    }

    private void fillWheel3(int selection3) {
        if (wheels[2] != null) {
            List<List<T>> level = childrenOf(items3, current(0));
            wheels[2].setItems(childrenOf(level, current(1)));
            wheels[2].setCurrentItem(selection3);
        }
    }

    private int current(int wheel) {
        return wheels[wheel] == null ? 0 : wheels[wheel].getCurrentItem();
    }

    private static <E> List<E> childrenOf(List<List<E>> level, int index) {
        if (level == null || index < 0 || index >= level.size() || level.get(index) == null) {
            return Collections.emptyList();
        }
        return level.get(index);
    }

    private static void collectWheels(View view, List<WheelView> out) {
        if (view instanceof WheelView) {
            out.add((WheelView) view);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i), out);
            }
        }
    }

    private static ViewGroup findContent(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).findViewById(android.R.id.content);
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
