package com.quavifen.dianshangsjianghu;

import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.quavifen.dianshangsjianghu.constants.RefreshEvent;
import com.quavifen.dianshangsjianghu.ui.MainActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.CreateManageActivity;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the home content tests: list rows and pages. */
public abstract class ContentTestBase extends AppTest {

    /** The row view at an adapter position of a list, laid out as the screen shows it. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }

    /** The texts of every row of a list, row after row. */
    protected static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count(list); i++) {
            out.append(texts(row(list, i)));
        }
        return out.toString();
    }

    /** Taps the channel of that title on the home tab and returns what the rows of its feed show. */
    protected static String channel(MainActivity main, String title) {
        return rows(channelPage(main, title).findViewById(R.id.rec_home_tab_two));
    }

    /** Taps the channel of that title on the home tab and returns its page. */
    protected static View channelPage(MainActivity main, String title) {
        SlidingTabLayout tabs = main.findViewById(R.id.tab_home);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tabs.getTitleView(i).getText().toString().equals(title)) {
                ((View) tabs.getTitleView(i).getParent()).performClick();
                settle();
                ViewPager pager = main.findViewById(R.id.vp_home);
                return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
            }
        }
        throw new AssertionError("no channel " + title);
    }

    /**
     * Opens the member's creations from the Mine tab, shows the class tab at that place and taps
     * edit on the first item of its list; returns the creations screen, which opens the editor.
     */
    protected static CreateManageActivity editFirstCreation(MainActivity main, int tab) {
        tap(main.findViewById(R.id.tv_main_tab5));
        tap(main.findViewById(R.id.tv_mine1_bt2));
        CreateManageActivity manage = next(main, CreateManageActivity.class);
        ((ViewPager) manage.findViewById(R.id.vp_create_mange)).setCurrentItem(tab);
        settle();
        ViewPager pager = manage.findViewById(R.id.vp_create_mange);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        tap(row(page.findViewById(R.id.rec_home_page), 0).findViewById(R.id.tv_item_curr_edit_edit));
        return manage;
    }

    /** The last record of a stand-in table. */
    protected static JsonObject last(String table) {
        JsonArray rows = backend.store.table(table);
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    /** The refresh events the screens post while a test runs, as the main screen hears them. */
    public static class Events {
        public final List<RefreshEvent> heard = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void on(RefreshEvent event) {
            heard.add(event);
        }
    }
}
