/*
 * Drives a member's home page through the screens against the shared store behind the static
 * backend field. The first test reaches a followed member's page from the Mine tab's follow list,
 * then checks the header counts, the per-class tabs, the videos tab's second list and the VIP gate
 * on the contact. The second test opens the logged-in member's own page with an extra class row
 * that has no id, and pulls to refresh on that tab. tabList is the shared step: it moves the
 * pager, settles, and only then looks the page's fragment up, because fragment() accepts only a
 * fragment whose view exists.
 */
package com.quavifen.dianshangsjianghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.quavifen.dianshangsjianghu.ui.MainActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.HomePageActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MyFollowActivity;
import com.quavifen.dianshangsjianghu.ui.mine.fragment.HomePageFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** A member's home page. */
public class HomePageTest extends ListTestBase {

    /**
     * Seeds one row in the store's follows table linking member who to member whom; the first test
     * calls it before launch so that the follow list opens with that member at row 0.
     */
    private static void follow(String who, String whom) {
        JsonObject follow = new JsonObject();
        follow.addProperty("member_id", who);
        follow.addProperty("followed_user", whom);
        backend.store.add("follows", follow);
    }

    /**
     * Switches the pager with no smooth scroll and settles so that the page's fragment gets its
     * view, then finds that fragment by its "type" argument and returns its list. The index and
     * the class id are passed separately; in the calls here the id is the index plus one (1→"2",
     * 7→"8", 3→"4").
     */
    private static RecyclerView tabList(HomePageActivity page, int tab, String classId) {
        ((ViewPager) page.findViewById(R.id.vp_home_page)).setCurrentItem(tab, false);
        settle();
        return fragment(page, HomePageFragment.class, "type", classId).getView().findViewById(R.id.rec_home_page);
    }

    @Test
    public void aMembersPageShowsTheProfileTheContentByClassAndGatesTheContact() {
        // The test later sets is_vip on this same object and expects the next contact tap to see
        // it.
        JsonObject me = loggedInMember("13900000921");
        follow(me.get("member_id").getAsString(), "1");
        // Sets column on article 9 before launch; the videos tab's column list below is expected
        // to hold exactly one row.
        backend.store.find("articles", "article_id", "9").addProperty("column", "1");
        MainActivity main = launch();
        click(main, R.id.tv_main_tab5);
        click(main, R.id.lin_mine_follow);
        MyFollowActivity follows = next(main, MyFollowActivity.class);
        RecyclerView followed = follows.findViewById(R.id.rec_manger);
        assertEquals("江湖老李", text(row(followed, 0), R.id.tv_item_my_follow_name));
        row(followed, 0).findViewById(R.id.lin_item_my_follow_main).performClick();
        HomePageActivity page = next(follows, HomePageActivity.class);

        View header = page.findViewById(R.id.appbar_home_page);
        assertEquals("江湖老李", text(header, R.id.tv_home_page_name));
        // Fans, follows and praises of member 1 as seeded in the store; changing the seed changes
        // these numbers.
        assertEquals("3", text(header, R.id.tv_mine_fans_num));
        assertEquals("1", text(header, R.id.tv_mine_follow_num));
        assertEquals("4", text(header, R.id.tv_mine_praised_num));
        // Because the follow was seeded, the header button shows the already-followed label rather
        // than the apply label checked on one's own page.
        assertEquals(page.getString(R.string.already_follow_str), text(header, R.id.tv_home_page_apply_auth));
        SlidingTabLayout tabs = page.findViewById(R.id.tab_home_page);
        // One tab per member_classes row; the second test removes its added row in finally so that
        // this count stays right.
        assertEquals(backend.store.table("member_classes").size(), tabs.getTabCount());

        RecyclerView articles = tabList(page, 1, "2");
        assertEquals(3, rows(articles));
        assertTrue(listTexts(articles).contains("大促复盘模板：把GMV拆到每一个环节"));
        RecyclerView jobs = tabList(page, 7, "8");
        assertEquals(3, rows(jobs));
        assertTrue(listTexts(jobs).contains("江湖供应链（广州）有限公司"));
        // The videos tab has the videos and the columns.
        HomePageFragment videos = fragment(page, HomePageFragment.class, "type", "4");
        // The returned list is ignored; this call only moves the pager to the videos page and
        // settles, and the rows are read from the videos fragment's own view.
        tabList(page, 3, "4");
        assertEquals(2, rows(videos.getView().findViewById(R.id.rec_home_page)));
        // Taps the second entry of the fragment's own tab bar, which switches its content to the
        // second list, rec_home_page2.
        tapTab(videos.getView().findViewById(R.id.tab_home_page_video_layout), 1);
        RecyclerView columns = videos.getView().findViewById(R.id.rec_home_page2);
        assertEquals(1, rows(columns));
        assertTrue(texts(row(columns, 0)).contains("生意参谋实战"));

        // The contact is for VIP members.
        click(page, R.id.tv_hone_page_look_phone);
        assertTrue(dialogText().contains(page.getString(R.string.job_tip_vip_str)));
        // The prompt is dismissed before the second tap, so that dialogText reads the dialog that
        // the second tap opens.
        clickInDialog(R.id.tvCancel);
        me.addProperty("is_vip", "1");
        click(page, R.id.tv_hone_page_look_phone);
        assertTrue(dialogText().contains("13800000001"));
    }
    @Test
    public void myOwnPageRefreshesATabThatCameWithoutAnId() {
        loggedInMember("13900000922");
        // A class row with only a title and no id; the test then moves to page 8, expecting that
        // page to be this row.
        JsonObject all = new JsonObject();
        all.addProperty("title", "全部");
        backend.store.add("member_classes", all);
        // The row is removed in finally because the store is static and shared, so a failed
        // assertion would otherwise change the tab count in the other test.
        try {
            MainActivity main = launch();
            click(main, R.id.tv_main_tab5);
            click(main, R.id.tv_mine1_bt1);
            HomePageActivity page = next(main, HomePageActivity.class);
            assertEquals(page.getString(R.string.mine1_bt1_title_str), text(page.getWindow().getDecorView(), R.id.tv_title_bar_title));
            assertEquals(page.getString(R.string.apply_auth_str), text(page.findViewById(R.id.appbar_home_page), R.id.tv_home_page_apply_auth));
            ((ViewPager) page.findViewById(R.id.vp_home_page)).setCurrentItem(8, false);
            settle();
            SmartRefreshLayout refresh = page.findViewById(R.id.smar_manger_home_page);
            pull(refresh, true);
            // spinning reads the layout's private state field; a nonzero value means the pull on
            // the id-less tab was never finished.
            assertFalse("the tab answered the pull", spinning(refresh));
        } finally {
            backend.store.remove("member_classes", all);
        }
    }
}
