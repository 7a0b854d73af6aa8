package com.quavifen.dianshangsjianghu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.quavifen.dianshangsjianghu.ui.MainActivity;
import com.quavifen.dianshangsjianghu.ui.home.HomeFragment;
import com.quavifen.dianshangsjianghu.ui.home.fragment.HomeTabFragment;

import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/** Helpers of the home and content tests: channels, list rows, touches and the picture picker. */
public abstract class HomeAppTest extends AppTest {

    /** Taps the home channel with this title and answers its feed list. */
    protected static RecyclerView channel(MainActivity main, String title) {
        SlidingTabLayout tabs = main.findViewById(R.id.tab_home);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.equals(tabs.getTitleView(i).getText().toString())) {
                ((View) tabs.getTitleView(i).getParent()).performClick();
                settle();
                return (RecyclerView) feedPage(main, title).getView().findViewById(R.id.rec_home_tab_two);
            }
        }
        throw new AssertionError("no channel " + title);
    }

    /** The HomeTabFragment of the channel with this title. */
    protected static HomeTabFragment feedPage(MainActivity main, String title) {
        for (Fragment fragment : ShopTest.page(main, HomeFragment.class, 0).getChildFragmentManager().getFragments()) {
            if (fragment instanceof HomeTabFragment && fragment.isAdded()
                    && title.equals(fragment.getArguments().getString("tabs"))) {
                return (HomeTabFragment) fragment;
            }
        }
        throw new AssertionError("no page " + title);
    }

    /** The position of the first row whose bean passes the test, or -1. */
    @SuppressWarnings("unchecked")
    protected static <T> int position(RecyclerView list, Predicate<T> test) {
        List<T> data = ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (test.test(data.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /** The beans of a list's adapter. */
    @SuppressWarnings("unchecked")
    protected static <T> List<T> beans(RecyclerView list) {
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /** The view of the row at this position, scrolled into sight. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("row " + position + " is not shown");
        }
        return holder.itemView;
    }

    /** Taps a view inside the row at this position. */
    protected static void tap(RecyclerView list, int position, int viewId) {
        row(list, position).findViewById(viewId).performClick();
        settle();
    }

    /** All the texts of the rows now laid out in the list. */
    protected static String shown(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(texts(list.getChildAt(i)));
        }
        return out.toString();
    }

    /** A finger drag over a view, from (x, y) by (dx, dy), in its own coordinates; long first holds before moving. */
    protected static void drag(View view, float x, float y, float dx, float dy, boolean longFirst) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longFirst) {
            ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        }
        for (int step = 1; step <= 10; step++) {
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_MOVE,
                    x + dx * step / 10, y + dy * step / 10, 0));
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        long up = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        settle();
    }

    /** Pulls the list's refresh layout down (refresh) or, at the end of the list, up (load more). */
    protected static void pull(View refreshLayout, boolean down) {
        float x = refreshLayout.getWidth() / 2f;
        float y = refreshLayout.getHeight() / 2f;
        drag(refreshLayout, x, y, 0, down ? 300 : -300, false);
    }

    /** The activity that `from` started last, whatever its class; null when none. */
    protected static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }
}
