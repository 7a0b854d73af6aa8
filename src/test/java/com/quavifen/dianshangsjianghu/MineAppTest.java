package com.quavifen.dianshangsjianghu;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.quavifen.dianshangsjianghu.ui.MainActivity;

/** Helpers for the Mine tab's screens: opening them from the tab, list rows. */
public abstract class MineAppTest extends AppTest {

    /** Taps an entry of the Mine tab and follows it into the screen it opens. */
    protected static <T extends Activity> T openFromMine(MainActivity main, int entry, Class<T> cls) {
        main.findViewById(entry).performClick();
        return next(main, cls);
    }

    /** Takes a screen back to the front (pause, then resume), as when the screen over it closes. */
    protected static void backTo(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        settle();
    }

    /** The row of a list that shows the text; fails when none does. */
    protected static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }
}
