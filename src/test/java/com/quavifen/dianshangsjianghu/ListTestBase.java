package com.quavifen.dianshangsjianghu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** Helpers of the job and member-area tests: rows of lists, pages of pagers, dialogs, pulls. */
public abstract class ListTestBase extends AppTest {

    /** The shown fragment of that class whose argument key has that value. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls, String key, Object value) {
        T found = find(activity.getSupportFragmentManager().getFragments(), cls, key, value);
        if (found == null) {
            throw new AssertionError("no " + cls.getSimpleName() + " with " + key + "=" + value);
        }
        return found;
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> cls, String key, Object value) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f) && f.getArguments() != null && String.valueOf(value).equals(String.valueOf(f.getArguments().get(key)))
                    && f.getView() != null) {
                return cls.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), cls, key, value) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The view of row i of a list, laid out. */
    protected static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        if (holder == null) {
            throw new AssertionError("no row " + i);
        }
        return holder.itemView;
    }

    /** How many rows a list shows (its empty view not counted). */
    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The texts of every row of a list. */
    protected static String listTexts(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows(list); i++) {
            out.append(texts(row(list, i)));
        }
        return out.toString();
    }

    /** The last dialog shown that is still showing, or null. */
    protected static Dialog dialog() {
        Dialog last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                last = d;
            }
        }
        return last;
    }

    protected static String dialogText() {
        Dialog d = dialog();
        return d == null ? "" : texts(d.getWindow().getDecorView());
    }

    /** Clicks the view of that id in the showing dialog. */
    protected static void clickInDialog(int id) {
        dialog().findViewById(id).performClick();
        settle();
    }

    /** The class name of the activity that `from` started last, or "". */
    protected static String started(Activity from) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? "" : intent.getComponent().getClassName();
    }

    /** Taps tab i of a tab bar as a finger would. */
    protected static void tapTab(CommonTabLayout tabs, int i) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
        settle();
    }

    /** Pulls a refresh layout down (refresh) or up (load more) with the finger, then lets it answer. */
    protected static void pull(SmartRefreshLayout layout, boolean down) {
        long t = SystemClock.uptimeMillis();
        float x = 100;
        float y0 = down ? 100 : 900;
        float y1 = down ? 700 : 100;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y1, 0));
        settle();
    }

    /** Whether the layout still shows its refresh or load-more spinner. */
    protected static boolean spinning(SmartRefreshLayout layout) {
        try {
            Field state = SmartRefreshLayout.class.getDeclaredField("state");
            state.setAccessible(true);
            return state.getInt(layout) != 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
