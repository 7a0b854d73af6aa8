/*
 * Exercises the jobs area against the store: the Job2Fragment list of one post type, picked by its
 * "flag" argument ("18" and "17" here), its region and post pickers, paging by pull-up, the search
 * results' Job3Fragment tabs and the detail screen. Each test logs a member in and launches
 * MainActivity before touching anything. Contact taps are checked without is_vip, expecting the
 * membership prompt, and, where a test sets is_vip on the member object, expecting a seeded phone.
 * jobsTab and pickWheel do the common steps of opening the tab and driving a popup, waiting until
 * the popup's view can be found before touching it.
 */
package com.quavifen.dianshangsjianghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.quavifen.dianshangsjianghu.ui.MainActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.SearchActivity;
import com.quavifen.dianshangsjianghu.ui.job.activity.JobDetailActivity;
import com.quavifen.dianshangsjianghu.ui.job.fragment.Job2Fragment;
import com.quavifen.dianshangsjianghu.ui.job.fragment.Job3Fragment;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MemberCenterActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** The jobs tab, a post's detail. */
public class JobTest extends ListTestBase {

    /**
     * Taps the jobs tab button, then returns the Job2Fragment whose "flag" argument equals type;
     * fragment() throws an AssertionError if no such fragment has a view yet.
     */
    private static Job2Fragment jobsTab(MainActivity main, String type) {
        click(main, R.id.tv_main_tab4);
        return fragment(main, Job2Fragment.class, "flag", type);
    }

    /** Picks item i of the wheel popup that the tap opened and confirms it. */
    private static void pickWheel(MainActivity main, int i) {
        // The popup's views are found through the activity, so the wait lets it appear before
        // setValue; a programmatic NumberPicker.setValue does not call the picker's value-change
        // listener, so the btn_commit click is what confirms the choice.
        waitUntil(() -> main.findViewById(R.id.wheelView) != null);
        ((NumberPicker) main.findViewById(R.id.wheelView)).setValue(i);
        click(main, R.id.btn_commit);
    }

    @Test
    public void theJobsTabListsPostsOfATypeFiltersThemAndGatesTheContact() {
        JsonObject member = loggedInMember("13900000901");
        MainActivity main = launch();
        Job2Fragment hiring = jobsTab(main, "18");
        RecyclerView list = hiring.getView().findViewById(R.id.rec_job2);
        // Row 0 is the newest of the four seeded posts of this type.
        assertEquals("the hiring posts, newest first", 4, rows(list));
        assertTrue(texts(row(list, 0)).contains("天猫店铺运营"));
        // The row's subtitle joins region, education and experience with " | ".
        assertTrue(texts(row(list, 0)).contains("广州市天河区 | 本科 | 1-3年"));

        // The region picker (北京市 / 北京市 / 朝阳区) leaves the one post there.
        hiring.getView().findViewById(R.id.lin_job2_region).performClick();
        // Only the third wheel is moved, to index 2; the first two wheels stay on their first
        // items.
        waitUntil(() -> main.findViewById(R.id.options3) != null);
        ((WheelView) main.findViewById(R.id.options3)).setCurrentItem(2);
        click(main, R.id.btn_ok);
        // Takes the fourth newline-separated piece of the list's text and its first
        // space-separated word, which must be the picked city and district run together.
        assertEquals("北京市朝阳区", listTexts(list).split("\n")[3].split(" ")[0]);
        assertEquals(1, rows(list));
        // A post wheel of another post empties it; "不限" brings it back.
        hiring.getView().findViewById(R.id.lin_job2_post).performClick();
        // The filters combine: item 1 names a post that the one remaining row does not have, so
        // the list empties, and item 0 brings back 1 row, not the 4 from before the region was
        // picked.
        pickWheel(main, 1);
        assertEquals("电商运营", text(hiring.getView(), R.id.tv_job2_post));
        assertEquals(0, rows(list));
        hiring.getView().findViewById(R.id.lin_job2_post).performClick();
        pickWheel(main, 0);
        assertEquals(1, rows(list));

        // Not a VIP: the contact asks to open the membership.
        row(list, 0).findViewById(R.id.tv_item_recruit_job_contact_info).performClick();
        settle();
        assertTrue(dialogText().contains(main.getString(R.string.job_tip_vip_str)));
        // Confirming the prompt starts MemberCenterActivity; started() returns the class name from
        // the last intent that main started.
        clickInDialog(R.id.tvConfirm);
        assertEquals(MemberCenterActivity.class.getName(), started(main));

        // As a VIP, after a pull to refresh, the contact shows the post's phone.
        member.addProperty("is_vip", "1");
        // The refresh is pulled after is_vip is set, and the spinner must have stopped before the
        // contact is tapped again.
        pull(hiring.getView().findViewById(R.id.smar_job2), true);
        assertFalse(spinning(hiring.getView().findViewById(R.id.smar_job2)));
        row(list, 0).findViewById(R.id.tv_item_recruit_job_contact_info).performClick();
        settle();
        assertTrue(dialogText().contains("13800000002"));
    }

    @Test
    public void theTabPagesLoadMoreAndEachTypeGatesItsOwnContactView() {
        loggedInMember("13900000902");
        // Adds 12 copies of seeded job 6 with ids "600" to "6011"; the day digit of createtime is
        // i % 9 + 1, so i=10 gives day 2.
        for (int i = 0; i < 12; i++) {
            // deepCopy keeps the seeded row unchanged while each copy is given its own id.
            JsonObject job = backend.store.find("jobs", "ids", "6").deepCopy();
            job.addProperty("ids", "60" + i);
            job.addProperty("createtime", "2025-04-0" + (i % 9 + 1) + " 10:00");
            backend.store.add("jobs", job);
        }
        MainActivity main = launch();
        Job2Fragment seekers = jobsTab(main, "17");
        RecyclerView list = seekers.getView().findViewById(R.id.rec_job2);
        // The first page holds 10 rows; the 13 after loading more are the 12 copies plus one
        // seeded post of this type.
        assertEquals(10, rows(list));
        SmartRefreshLayout refresh = seekers.getView().findViewById(R.id.smar_job2);
        // Scrolling to the last row leaves the list at its end, so the upward pull is taken as
        // load-more instead of a scroll.
        list.scrollToPosition(9);
        pull(refresh, false);
        assertEquals(13, rows(list));
        pull(refresh, false);
        assertEquals("an empty page adds nothing", 13, rows(list));
        // The spinner must stop even when the loaded page is empty.
        assertFalse(spinning(refresh));

        // Rows of this type use lin_item_search_job_contact_info, rather than the
        // tv_item_recruit_job_contact_info used by the other type, and it opens the same VIP
        // prompt.
        row(list, 0).findViewById(R.id.lin_item_search_job_contact_info).performClick();
        settle();
        assertTrue(dialogText().contains(main.getString(R.string.job_tip_vip_str)));
    }

    @Test
    public void theJobSearchFindsPostsByKeywordAndGatesEveryKindOfRow() {
        loggedInMember("13900000903");
        MainActivity main = launch();
        click(main, R.id.tv_main_tab4);
        main.findViewById(R.id.tv_main_search).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        search.getSearchEt().setText("合伙人");
        // Sending IME_ACTION_SEARCH from the field opens another SearchActivity with the results,
        // which next() follows.
        search.getSearchEt().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchActivity results = next(search, SearchActivity.class);
        ((ViewPager) results.findViewById(R.id.vp_search)).setCurrentItem(4, false);
        settle();
        Job3Fragment partners = fragment(results, Job3Fragment.class, "id", "19");
        RecyclerView list = partners.getView().findViewById(R.id.rec_manger);
        assertEquals(1, rows(list));
        assertTrue(texts(row(list, 0)).contains("杭州小王贸易有限公司"));
        // The partner row's own contact view asks a member who is not a VIP to open the membership.
        row(list, 0).findViewById(R.id.lin_tv_item_parther_search_contact_info).performClick();
        settle();
        assertTrue(dialogText().contains(results.getString(R.string.job_tip_vip_str)));
        clickInDialog(R.id.tvCancel);

        // The hiring tab finds its posts by the post's name too.
        ((ViewPager) results.findViewById(R.id.vp_search)).setCurrentItem(0, false);
        // The new keyword is searched on the same results screen; the list is then looked up again
        // from the fragment whose id is "18", because the earlier list belongs to another page.
        results.getSearchEt().setText("客服");
        results.getSearchEt().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        list = fragment(results, Job3Fragment.class, "id", "18").getView().findViewById(R.id.rec_manger);
        assertEquals(1, rows(list));
        row(list, 0).findViewById(R.id.lin_item_job_main).performClick();
        JobDetailActivity detail = next(results, JobDetailActivity.class);
        assertEquals("电商客服（售前售后）", text(detail.getWindow().getDecorView(), R.id.tv_job_details_title));
    }
    @Test
    public void aPostsDetailShowsTheFieldsOfItsTypeAndGivesTheContactToAVipOnly() {
        JsonObject member = loggedInMember("13900000904");
        MainActivity main = launch();
        Job2Fragment hiring = jobsTab(main, "18");
        row(hiring.getView().findViewById(R.id.rec_job2), 0).findViewById(R.id.lin_item_job_main).performClick();
        JobDetailActivity detail = next(main, JobDetailActivity.class);
        String shown = texts(detail.getWindow().getDecorView());
        // Each expected field of this post type; the message of assertTrue names the missing part.
        for (String part : new String[]{"天猫店铺运营，负责店铺日常与大促", "电商运营", "8千-1.2万", "广州市天河区", "本科",
                "广州江湖电商科技有限公司", "熟悉天猫/淘宝后台和推广工具，有女装类目经验优先。", "五险一金", "年终奖",
                "广州市天河区天河路385号"}) {
            assertTrue(part, shown.contains(part));
        }
        // The contact is asked for, and a member who is not a VIP gets the membership prompt.
        click(detail, R.id.tv_job_details_look);
        assertTrue(dialogText().contains(detail.getString(R.string.job_tip_vip_str)));
        clickInDialog(R.id.tvCancel);
        // The share tap must show the share sheet's view inside the detail screen.
        click(detail, R.id.iv_job_share);
        assertTrue(detail.findViewById(R.id.tv_dialog_share_wx).isShown());

        // A job seeker's post shows the seeker, the skills and the strengths; a VIP sees its contact.
        member.addProperty("is_vip", "1");
        // The other type's page is looked up directly from main without a tab tap; fragment() only
        // needs it to have a view.
        Job2Fragment seekers = fragment(main, Job2Fragment.class, "flag", "17");
        row(seekers.getView().findViewById(R.id.rec_job2), 0).findViewById(R.id.lin_item_job_main).performClick();
        detail = next(main, JobDetailActivity.class);
        shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.contains("陈阿珍"));
        assertTrue(shown.contains("熟悉淘宝、拼多多后台，会做直通车和多多搜索推广。"));
        assertTrue(shown.contains("两年女装店铺运营经验，独立操盘过月销千单的店铺。"));
        click(detail, R.id.tv_job_details_look);
        assertTrue(dialogText().contains("13800000003"));
        // Checked on the text captured before the contact tap: this type's detail has no title
        // row.
        assertFalse("no title row", shown.contains("职位简介"));
    }
}
