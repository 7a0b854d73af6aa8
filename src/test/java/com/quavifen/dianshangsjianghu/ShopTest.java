package com.quavifen.dianshangsjianghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavifen.dianshangsjianghu.ui.MainActivity;
import com.quavifen.dianshangsjianghu.ui.course.activity.CourseDetailActivity;
import com.quavifen.dianshangsjianghu.ui.course.fragment.Course3Fragment;
import com.quavifen.dianshangsjianghu.ui.home.activity.SearchActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the course, service and order tests: rows of a list, pulls on a refresh layout, the
 * search of a main tab, dialogs and toasts.
 */
abstract class ShopTest extends AppTest {

    /** The view of a list's row at a position, scrolled into sight. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** Taps a view in a list's row. */
    static void tapInRow(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
        settle();
    }

    /**
     * A finger pull on a refresh layout: up (load more, after scrolling its list to the end) or
     * down (refresh, after scrolling it to the top).
     */
    static void pull(ViewGroup layout, RecyclerView list, boolean up) {
        if (list.getAdapter() != null && count(list) > 0) {
            list.scrollToPosition(up ? count(list) - 1 : 0);
            ShadowLooper.idleMainLooper();
        }
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        float distance = 120 * layout.getResources().getDisplayMetrics().density * (up ? -1 : 1);
        long down = SystemClock.uptimeMillis();
        touch(layout, down, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 4; step++) {
            touch(layout, down, MotionEvent.ACTION_MOVE, x, y + distance * step / 4);
        }
        touch(layout, down, MotionEvent.ACTION_UP, x, y + distance);
        settle();
    }

    private static void touch(View view, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The fragment at a pager position of an activity's fragment manager or of a fragment's child manager, by its class. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(FragmentActivity activity, Class<T> cls, int position) {
        int seen = 0;
        List<Fragment> fragments = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (cls.isInstance(fragment) && seen++ == position) {
                return (T) fragment;
            }
            if (fragment.isAdded()) {
                fragments.addAll(fragment.getChildFragmentManager().getFragments());
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " at " + position);
    }

    /**
     * The activity that `from` started last, started as the system would start it; its controller
     * lets a test come back to it later.
     */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return controller;
    }

    /** The user leaves a screen for another and comes back to it. */
    static void returnTo(ActivityController<?> controller) {
        controller.pause().stop().restart().start().resume();
        settle();
    }

    /** Finds a course by its title in the course search and opens it. */
    static ActivityController<CourseDetailActivity> openCourse(String title) {
        SearchActivity results = search(launch(), R.id.tv_main_tab2, title);
        RecyclerView list = page(results, Course3Fragment.class, 0).getView().findViewById(R.id.rec_manger);
        row(list, 0).findViewById(R.id.lin_item_main).performClick();
        ActivityController<CourseDetailActivity> detail = open(results, CourseDetailActivity.class);
        shown(detail.get(), R.id.tv_course_title);
        return detail;
    }

    /** Waits until a text view of a screen shows something. */
    static void shown(Activity activity, int id) {
        waitUntil(() -> !text(activity, id).isEmpty());
    }

    /** Searches a main tab's kind for a keyword: the search screen, then its results. */
    static SearchActivity search(MainActivity main, int tabId, String keyword) {
        main.findViewById(tabId).performClick();
        settle();
        main.findViewById(R.id.tv_main_search).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        search.getSearchEt().setText(keyword);
        // The keyboard's search key.
        search.getSearchEt().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return next(search, SearchActivity.class);
    }

    /** The shown dialog that holds a view with this id. */
    static Dialog dialogWith(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        throw new AssertionError("no dialog with that view");
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
