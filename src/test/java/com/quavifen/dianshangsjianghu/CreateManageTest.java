/*
 * Drives the creator-management screens against the in-process backend store: each test seeds rows
 * into the store, launches the main activity, reaches the management activity through two taps,
 * then checks both the rows on screen and the store afterwards. Each test logs in a member first,
 * since the seeded articles and columns are given that member's id as owner. The article helper
 * clones a seeded article under a new id and owner, open walks to the screen, and tabList turns
 * the pager and answers one tab fragment's list.
 */
package com.quavifen.dianshangsjianghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.quavifen.dianshangsjianghu.ui.MainActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.ReleaseActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.SearchActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.ColumnVideoActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.CreateManageActivity;
import com.quavifen.dianshangsjianghu.ui.mine.fragment.CreateManageFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** The creator's management and a column's videos. */
public class CreateManageTest extends ListTestBase {

    /** A copy of a seeded article as the member's own. */
    private static JsonObject article(String from, String id, String memberId, String title, String createtime) {
        // deepCopy gives an independent Gson tree, so the overrides below leave the seeded row
        // with id `from` unchanged in the store.
        JsonObject article = backend.store.find("articles", "article_id", from).deepCopy();
        article.addProperty("article_id", id);
        article.addProperty("member_id", memberId);
        article.addProperty("title", title);
        article.addProperty("createtime", createtime);
        // The row is returned so the caller can set more fields on it, as the column test does
        // with "column".
        backend.store.add("articles", article);
        return article;
    }

    /**
     * `tab` is the pager position and `classId` the "type" argument of the fragment to find:
     * position 1 with "2" is the articles tab, position 3 with "4" the videos tab. Switching
     * without smooth scroll and settling lets that page be created and loaded before its list is
     * read.
     */
    private static RecyclerView tabList(CreateManageActivity manage, int tab, String classId, int list) {
        ((ViewPager) manage.findViewById(R.id.vp_create_mange)).setCurrentItem(tab, false);
        settle();
        return fragment(manage, CreateManageFragment.class, "type", classId).getView().findViewById(list);
    }

    /**
     * The fifth main tab, then its second button, leads to the management screen; next answers the
     * activity that main started.
     */
    private static CreateManageActivity open(MainActivity main) {
        click(main, R.id.tv_main_tab5);
        click(main, R.id.tv_mine1_bt2);
        return next(main, CreateManageActivity.class);
    }

    @Test
    public void myArticlesArePinnedDeletedEditedAndSearched() {
        String me = loggedInMember("13900000941").get("member_id").getAsString();
        article("1", "9201", me, "选品笔记：小众类目的机会", "2025-05-01 10:00");
        article("1", "9202", me, "直通车出价的三个误区", "2025-05-02 10:00");
        MainActivity main = launch();
        CreateManageActivity manage = open(main);
        RecyclerView list = tabList(manage, 1, "2", R.id.rec_home_page);
        // Both copies show, newest createtime first: 9202 (05-02) above 9201 (05-01).
        assertEquals(2, rows(list));
        assertTrue(texts(row(list, 0)).contains("直通车出价的三个误区"));

        // Pinning the older one puts it first, here and on the server.
        row(list, 1).findViewById(R.id.rb_item_curr_edit_top).performClick();
        // Settling lets the pin request and the reorder finish before row 0 is read.
        settle();
        assertTrue(texts(row(list, 0)).contains("选品笔记：小众类目的机会"));
        assertEquals("1", backend.store.find("articles", "article_id", "9201").get("make_top").getAsString());
        // A pull down reloads from the store, and the pinned row staying first shows the order
        // comes from make_top and not only from the local list.
        pull(manage.findViewById(R.id.smar_create_mange), true);
        assertTrue(texts(row(list, 0)).contains("选品笔记：小众类目的机会"));

        // After pinning, row 0 is 9201, so editing must start ReleaseActivity with flag 2 and that
        // id.
        row(list, 0).findViewById(R.id.tv_item_curr_edit_edit).performClick();
        Intent edit = shadowOf(manage).getNextStartedActivity();
        assertEquals(ReleaseActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, edit.getIntExtra("flag", 0));
        assertEquals("9201", edit.getStringExtra("id"));

        // Row 1 is now 9202; deleting needs the dialog's confirm before the row leaves both the
        // list and the store.
        row(list, 1).findViewById(R.id.tv_item_curr_edit_del).performClick();
        clickInDialog(R.id.tvConfirm);
        assertEquals(1, rows(list));
        assertNull(backend.store.find("articles", "article_id", "9202"));

        // The search finds my own articles by their title.
        click(manage, R.id.rl_title_bar_right);
        // Submitting through the keyboard's search action starts a second SearchActivity holding
        // the results, whose pager page 1 is a CreateManageFragment of type "2".
        SearchActivity search = next(manage, SearchActivity.class);
        search.getSearchEt().setText("选品");
        search.getSearchEt().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchActivity results = next(search, SearchActivity.class);
        ((ViewPager) results.findViewById(R.id.vp_search)).setCurrentItem(1, false);
        settle();
        RecyclerView found = fragment(results, CreateManageFragment.class, "type", "2").getView().findViewById(R.id.rec_home_page);
        // Only 9201 is left and its title contains the query, so exactly one row matches.
        assertEquals(1, rows(found));
        assertTrue(texts(row(found, 0)).contains("选品笔记：小众类目的机会"));
    }

    @Test
    public void aColumnsVideosAreListedAndTakenOut() {
        String me = loggedInMember("13900000942").get("member_id").getAsString();
        // The column belongs to the logged-in member, and the two video copies of seeded article
        // "4" point to it through their "column" field.
        JsonObject column = new JsonObject();
        column.addProperty("id", "9300");
        column.addProperty("member_id", me);
        column.addProperty("title", "直播复盘");
        column.addProperty("createtime", "2025-05-03 10:00");
        backend.store.add("columns", column);
        article("4", "9301", me, "第一场直播复盘", "2025-05-04 10:00").addProperty("column", "9300");
        article("4", "9302", me, "第二场直播复盘", "2025-05-05 10:00").addProperty("column", "9300");
        MainActivity main = launch();
        CreateManageActivity manage = open(main);
        RecyclerView videos = tabList(manage, 3, "4", R.id.rec_home_page);
        assertEquals(2, rows(videos));
        CreateManageFragment videoTab = fragment(manage, CreateManageFragment.class, "type", "4");
        // Inner tab 1 of the videos fragment swaps the video list for the column list,
        // rec_home_page2.
        tapTab(videoTab.getView().findViewById(R.id.tab_home_page_video_layout), 1);
        RecyclerView columns = videoTab.getView().findViewById(R.id.rec_home_page2);
        assertEquals(1, rows(columns));
        assertTrue(texts(row(columns, 0)).contains("直播复盘"));
        row(columns, 0).findViewById(R.id.tv_item_curr_edit_edit).performClick();
        // The column row's edit button opens ColumnVideoActivity, which lists the column's videos
        // with the newer one, 9302, first.
        ColumnVideoActivity inColumn = next(manage, ColumnVideoActivity.class);
        RecyclerView list = inColumn.findViewById(R.id.rec_manger);
        assertEquals(2, rows(list));
        assertTrue(texts(row(list, 0)).contains("第二场直播复盘"));

        // Title-bar right button, then the row, then the clear button take the top video out of
        // the column.
        click(inColumn, R.id.rl_title_bar_right);
        row(list, 0).findViewById(R.id.rel_item_main).performClick();
        click(inColumn, R.id.tv_act_rec_clear_coll);
        assertEquals(1, rows(list));
        // The removed video keeps its row but its column is emptied to "", while 9301 stays in
        // column 9300.
        assertEquals("", backend.store.find("articles", "article_id", "9302").get("column").getAsString());
        assertEquals("9300", backend.store.find("articles", "article_id", "9301").get("column").getAsString());
    }

    @Test
    public void aTabThatCameWithoutAnIdAnswersAPull() {
        loggedInMember("13900000943");
        // A member class with a title and no id, so the tab built from it has no class id to load.
        JsonObject all = new JsonObject();
        all.addProperty("title", "全部");
        backend.store.add("member_classes", all);
        // backend is static and shared across tests, so the finally block takes the extra class
        // out again even when an assertion fails.
        try {
            CreateManageActivity manage = open(launch());
            ((ViewPager) manage.findViewById(R.id.vp_create_mange)).setCurrentItem(8, false);
            settle();
            SmartRefreshLayout refresh = manage.findViewById(R.id.smar_create_mange);
            pull(refresh, true);
            // A spinner still running after the pull means the tab never finished the refresh.
            assertFalse("the tab answered the pull", spinning(refresh));
        } finally {
            backend.store.remove("member_classes", all);
        }
    }
}
