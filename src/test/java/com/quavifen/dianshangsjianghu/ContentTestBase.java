package com.quavifen.dianshangsjianghu;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.quavifen.dianshangsjianghu.constants.RefreshEvent;
import com.quavifen.dianshangsjianghu.ui.MainActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.CreateManageActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Helpers of the home content tests: files on the device, the picker, list rows. */
public abstract class ContentTestBase extends AppTest {

    private static long fileTime = System.currentTimeMillis();

    /** A picture (or with a video extension, a few bytes of video) in the device's public folders. */
    protected static File deviceFile(String name, int width, int height) throws IOException {
        String folder = name.endsWith(".mp4") ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        File dir = Environment.getExternalStoragePublicDirectory(folder);
        dir.mkdirs();
        File file = new File(dir, name);
        if (name.endsWith(".mp4")) {
            Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        } else {
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        }
        // The picker lists the newest first: the file made last is the first one.
        file.setLastModified(fileTime += 1000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return file;
    }

    /** In the picker that `from` opened, ticks the files at these places (newest is 0) and confirms. */
    protected static void pick(Activity from, int... positions) {
        PictureSelectorActivity picker = next(from, PictureSelectorActivity.class);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        for (int position : positions) {
            grid.performItemClick(null, position, position);
        }
        withText(picker.getWindow().getDecorView(), "完成").performClick();
        ShadowActivity picked = shadowOf(picker);
        shadowOf(from).receiveResult(picker.getIntent(), picked.getResultCode(), picked.getResultIntent());
        settle();
    }

    /** The first view under root of that class. */
    protected static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown text view under root whose text starts with prefix. */
    protected static TextView withText(View root, String prefix) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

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

    /** The rows a list holds, not counting the view it shows when it has none. */
    protected static int count(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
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
