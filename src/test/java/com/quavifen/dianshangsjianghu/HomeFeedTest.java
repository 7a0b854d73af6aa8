/*
 * Exercises the home feed against the in-process store: switching channels, paging and refreshing
 * the list, the followed-member strip, reordering channels by drag, and each row's like, follow,
 * shield, report, block and advert-close actions. Every check reads both the adapter's beans and
 * the store rows those actions write. Rows are found by predicates over their beans, not fixed
 * positions, because adverts sit among the posts; organic filters adverts out when counting.
 * Adverts created by a test are recorded and removed by the @After method, since the shared store
 * outlives one test.
 */
package com.quavifen.dianshangsjianghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.quavifen.dianshangsjianghu.bean.IndexBean;
import com.quavifen.dianshangsjianghu.ui.MainActivity;
import com.quavifen.dianshangsjianghu.ui.login.activity.LoginActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.HomePageActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Channels and feed, the feed rows' actions. */
public class HomeFeedTest extends HomeAppTest {

    /**
     * JUnit makes a new instance for each test method, so this list only holds the current test's
     * adverts.
     */
    private final List<JsonObject> adverts = new ArrayList<>();

    @After
    public void advertsEnd() {
        // The adverts a test runs are over when it ends.
        for (JsonObject advert : adverts) {
            // Removing the exact objects added keeps a running advert from showing in the feeds of
            // later tests.
            backend.store.remove("adverts", advert);
        }
    }

    @Test
    public void feedPagesRefreshesAndShowsTheFollowedMembers() {
        JsonObject me = loggedInMember("13900700001");
        // The member follows member "2", which feeds the followed strip and the 关注 channel below.
        follow(me, "2");
        MainActivity main = launch();
        RecyclerView list = channel(main, "推荐");
        // The feed opens with advert 501 and then a page of 10 posts.
        assertEquals("501", HomeAppTest.<IndexBean>beans(list).get(0).getAdvert_id());
        assertEquals(10, organic(list).size());
        assertEquals("电商江湖社区公约：真实分享，拒绝硬广", organic(list).get(0).getTitle());

        // Scrolling to the last row first makes the upward pull a load-more, which adds a second
        // page: 10 posts become 15.
        row(list, list.getAdapter().getItemCount() - 1);
        pull(feedPage(main, "推荐").getView().findViewById(R.id.smar_home_tab), false);
        assertEquals(15, organic(list).size());

        // The new post's 2099 createtime makes it the newest, and scrolling to row 0 makes the
        // downward pull a refresh, which resets the list to one page of 10 with the new post at
        // index 1.
        backend.store.add("articles", article("2", "跨境选品的三个新思路"));
        row(list, 0);
        pull(feedPage(main, "推荐").getView().findViewById(R.id.smar_home_tab), true);
        assertEquals(10, organic(list).size());
        assertEquals("跨境选品的三个新思路", organic(list).get(1).getTitle());
        assertTrue(shown(list).contains("跨境选品的三个新思路"));

        RecyclerView follows = channel(main, "关注");
        // The strip holds just member "2", and every 关注 row is by that member, so no row fails the
        // predicate.
        RecyclerView strip = feedPage(main, "关注").getView().findViewById(R.id.rec_home_tab_one);
        assertEquals(1, strip.getAdapter().getItemCount());
        assertTrue(follows.getAdapter().getItemCount() > 0);
        assertEquals(-1, HomeAppTest.<IndexBean>position(follows, row -> !"2".equals(row.getMember_id())));
        tap(strip, 0, R.id.riv_home_tab_user_header);
        assertEquals("2", next(main, HomePageActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void aGuestSeesNoFollowedMembersAndMustLogInToSortChannels() {
        MainActivity main = launch();
        RecyclerView follows = channel(main, "关注");
        assertEquals(View.GONE, feedPage(main, "关注").getView().findViewById(R.id.rec_home_tab_one).getVisibility());
        assertEquals(-1, HomeAppTest.<IndexBean>position(follows, row -> true));

        main.findViewById(R.id.iv_home_tab_edit).performClick();
        settle();
        // The first tap opens editing and the second would save, as the drag test shows; for a
        // guest it starts LoginActivity instead and stores no order.
        main.findViewById(R.id.tv_my_channel_edit).performClick();
        main.findViewById(R.id.tv_my_channel_edit).performClick();
        settle();
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals(0, backend.store.table("channel_orders").size());
    }

    @Test
    public void channelsAreReorderedByDragAndOpenedFromThePopup() {
        JsonObject me = loggedInMember("13900700002");
        MainActivity main = launch();
        main.findViewById(R.id.iv_home_tab_edit).performClick();
        settle();
        main.findViewById(R.id.tv_my_channel_edit).performClick();
        settle();
        RecyclerView grid = main.findViewById(R.id.rec_my_channel);
        // The channel at grid position 2 is held for 800 ms, then dragged onto position 4's place,
        // and the edit button saves the new order.
        View hot = grid.findViewHolderForAdapterPosition(2).itemView;
        View after = grid.findViewHolderForAdapterPosition(4).itemView;
        drag(grid, hot.getLeft() + hot.getWidth() / 2f, hot.getTop() + hot.getHeight() / 2f,
                after.getLeft() - hot.getLeft(), after.getTop() - hot.getTop(), true);
        main.findViewById(R.id.tv_my_channel_edit).performClick();
        settle();

        String order = backend.store.find("channel_orders", "member_id", me.get("member_id").getAsString()).get("class_id").getAsString();
        // The saved order must no longer start with id 3, and must match the tab titles from index
        // 2 on mapped to channel ids, both now and after a fresh launch reads it back.
        assertFalse(order.startsWith("3,"));
        assertEquals(order, strip(main, 2));
        assertEquals("推荐", ((SlidingTabLayout) main.findViewById(R.id.tab_home)).getTitleView(
                ((SlidingTabLayout) main.findViewById(R.id.tab_home)).getCurrentTab()).getText().toString());
        assertEquals(10, organic(channel(main, "推荐")).size());
        assertEquals(order, strip(launch(), 2));

        main.findViewById(R.id.iv_home_tab_edit).performClick();
        settle();
        grid = main.findViewById(R.id.rec_my_channel);
        // A drag with no movement is a tap, which opens the channel at grid position 7 and makes
        // 视频 the current tab.
        View video = grid.findViewHolderForAdapterPosition(7).itemView;
        drag(grid, video.getLeft() + 5, video.getTop() + 5, 0, 0, false);
        SlidingTabLayout tabs = main.findViewById(R.id.tab_home);
        assertEquals("视频", tabs.getTitleView(tabs.getCurrentTab()).getText().toString());
    }

    @Test
    public void rowsAreLikedAndTheirAuthorsFollowed() {
        JsonObject me = loggedInMember("13900700003");
        String myId = me.get("member_id").getAsString();
        // Member "2" follows me, so following them back later reads as mutual.
        follow(backend.store.find("members", "member_id", "2"), myId);
        MainActivity main = launch();
        RecyclerView list = channel(main, "推荐");
        int first = HomeAppTest.<IndexBean>position(list, row -> "7".equals(row.getId()) && "0".equals(row.is_advert()));
        // Liking post 7 shows count 1 and writes a like row; liking again restores the 点赞 label
        // and deletes that row.
        tap(list, first, R.id.tv_item_currency_like_num);
        assertEquals("1", text(row(list, first), R.id.tv_item_currency_like_num));
        assertEquals(myId, backend.store.find("likes", "aims_id", "7").get("member_id").getAsString());
        tap(list, first, R.id.tv_item_currency_like_num);
        assertEquals("点赞", text(row(list, first), R.id.tv_item_currency_like_num));
        assertEquals(null, backend.store.find("likes", "aims_id", "7"));

        tap(list, first, R.id.tv_item_currency_follow);
        assertEquals("已关注", text(row(list, first), R.id.tv_item_currency_follow));
        // Following post 7's author marks every row by member "1" as followed, so that author is
        // member "1".
        for (IndexBean row : HomeAppTest.<IndexBean>beans(list)) {
            if ("1".equals(row.getMember_id())) {
                assertEquals("1", row.is_attention());
            }
        }
        int byWang = HomeAppTest.<IndexBean>position(list, row -> "2".equals(row.getMember_id()) && "0".equals(row.is_advert()));
        tap(list, byWang, R.id.tv_item_currency_follow);
        assertEquals("互相关注", text(row(list, byWang), R.id.tv_item_currency_follow));
        // Unfollowing member "1" leaves exactly one follow by me, the one of member "2".
        tap(list, first, R.id.tv_item_currency_follow);
        assertEquals("关注", text(row(list, first), R.id.tv_item_currency_follow));
        assertEquals(1, backend.store.where("follows", f -> myId.equals(f.get("member_id").getAsString())).size());
    }

    @Test
    public void rowsAreShieldedReportedAndTheirAuthorsBlocked() {
        JsonObject me = loggedInMember("13900700004");
        String myId = me.get("member_id").getAsString();
        MainActivity main = launch();
        RecyclerView list = channel(main, "推荐");
        int tips = HomeAppTest.<IndexBean>position(list, row -> "10".equals(row.getId()));
        // Choosing 不感兴趣 on post 10 removes it from the list and stores a shield with that choice
        // as key.
        chooseClose(main, list, tips, R.id.iv_item_currency_close, "不感兴趣", null);
        assertEquals(-1, HomeAppTest.<IndexBean>position(list, row -> "10".equals(row.getId())));
        assertEquals("不感兴趣", backend.store.find("shields", "article_id", "10").get("key").getAsString());

        int gmv = HomeAppTest.<IndexBean>position(list, row -> "7".equals(row.getId()));
        chooseClose(main, list, gmv, R.id.iv_item_currency_close, "举报", "抄袭侵权");
        JsonObject report = backend.store.find("reports", "aims_id", "7");
        assertEquals("2", report.get("type").getAsString());
        assertEquals("抄袭侵权", report.get("remarks").getAsString());
        // A second report of post 7, even with another reason, only brings a toast, so one report
        // row remains.
        chooseClose(main, list, gmv, R.id.iv_item_currency_close, "举报", "广告营销");
        assertEquals("您已举报过，请等待处理", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.store.where("reports", r -> myId.equals(r.get("member_id").getAsString())).size());

        int byWang = HomeAppTest.<IndexBean>position(list, row -> "2".equals(row.getMember_id()) && "0".equals(row.is_advert()));
        // Blocking member "2" removes every row of theirs and stores a block row.
        chooseClose(main, list, byWang, R.id.iv_item_currency_close, "拉黑作者：跨境小王", null);
        assertEquals(-1, HomeAppTest.<IndexBean>position(list, row -> "2".equals(row.getMember_id())));
        assertNotNull(backend.store.find("blacks", "black_id", "2"));
    }

    @Test
    public void anAdvertIsClosedForTheReader() {
        JsonObject me = loggedInMember("13900700005");
        // A running advert of article 7 in position "2", owned by member "1".
        JsonObject advert = advert("7", "2");
        MainActivity main = launch();
        RecyclerView list = channel(main, "推荐");
        String ids = advert.get("ids").getAsString();
        int ad = HomeAppTest.<IndexBean>position(list, row -> ids.equals(row.getAdvert_id()));
        assertEquals("1", HomeAppTest.<IndexBean>beans(list).get(ad).is_advert());
        // The list reuses a row that showed another member's post for the advert.
        RecyclerView.ViewHolder reused = list.getChildViewHolder(row(list, HomeAppTest.<IndexBean>position(list,
                row -> "2".equals(row.getMember_id()) && "0".equals(row.is_advert()))));
        // The close icon is hidden while the row shows a post, so its being shown after the advert
        // is bound into the same holder proves binding turns it back on.
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.iv_item_currency_close2).getVisibility());
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(reused, ad);
        View close = reused.itemView.findViewById(R.id.iv_item_currency_close2);
        assertTrue(close.isShown());
        // Closing removes the advert from the feed and records the close against me.
        close.performClick();
        settle();
        assertEquals(-1, HomeAppTest.<IndexBean>position(list, row -> ids.equals(row.getAdvert_id())));
        assertEquals(me.get("member_id").getAsString(), backend.store.find("advert_closes", "advert_id", ids).get("member_id").getAsString());
    }

    @Test
    public void aVideoIsShieldedAndAVideoAdvertClosedInTheVideoChannel() {
        loggedInMember("13900700006");
        // Position "8" makes the advert's class "3", and the video feed then opens with it.
        advert("4", "8");
        MainActivity main = launch();
        RecyclerView list = channel(main, "视频");
        assertEquals("1", HomeAppTest.<IndexBean>beans(list).get(0).is_advert());
        // Closing that advert through the video close icon drops its text from the rows shown.
        tap(list, 0, R.id.iv_item_video_close);
        assertFalse(shown(list).contains("直播间话术拆解"));

        int video = HomeAppTest.<IndexBean>position(list, row -> "12".equals(row.getId()));
        chooseClose(main, list, video, R.id.iv_item_video_close, "不感兴趣", null);
        assertEquals(-1, HomeAppTest.<IndexBean>position(list, row -> "12".equals(row.getId())));
        assertFalse(shown(list).contains("跨境收款工具对比"));
    }

    /** Taps a row's close icon and picks a choice of the popup (and a reason of its group). */
    private static void chooseClose(MainActivity main, RecyclerView list, int position, int closeId, String choice, String reason) {
        // Choices are matched by prefix because a row's text may run on past the choice. With no
        // break the last match wins, and with none at stays -1, so row fails with "row -1 is not
        // shown".
        tap(list, position, closeId);
        RecyclerView choices = main.findViewById(R.id.rec_close_main1);
        int at = -1;
        for (int i = 0; i < choices.getAdapter().getItemCount(); i++) {
            if (texts(row(choices, i)).startsWith(choice)) {
                at = i;
            }
        }
        row(choices, at).performClick();
        settle();
        if (reason != null) {
            // The reason list appears once a choice with reasons is picked; the first reason whose
            // text starts with `reason` is tapped.
            RecyclerView reasons = main.findViewById(R.id.rec_close_main2);
            for (int i = 0; i < reasons.getAdapter().getItemCount(); i++) {
                if (texts(row(reasons, i)).startsWith(reason)) {
                    row(reasons, i).performClick();
                    settle();
                    return;
                }
            }
            throw new AssertionError("no reason " + reason);
        }
    }

    /** The feed's rows that are not adverts. */
    private static List<IndexBean> organic(RecyclerView list) {
        // Only is_advert "0" counts as a post; any other value, "1" included, is left out.
        List<IndexBean> rows = new ArrayList<>();
        for (IndexBean row : HomeAppTest.<IndexBean>beans(list)) {
            if ("0".equals(row.is_advert())) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Joins the channel ids of the tab titles from index `from` on, in tab order: titles at index
     * 2 and 3 with ids 5 and 3 give "5,3".
     */
    private static String strip(MainActivity main, int from) {
        SlidingTabLayout tabs = main.findViewById(R.id.tab_home);
        StringBuilder ids = new StringBuilder();
        for (int i = from; i < tabs.getTabCount(); i++) {
            String title = tabs.getTitleView(i).getText().toString();
            ids.append(ids.length() > 0 ? "," : "").append(backend.store.find("channels", "title", title).get("id").getAsString());
        }
        return ids.toString();
    }


    /**
     * `member` becomes the follower and `other` the followed member.
     */
    private static void follow(JsonObject member, String other) {
        JsonObject follow = new JsonObject();
        follow.addProperty("member_id", member.get("member_id").getAsString());
        follow.addProperty("followed_user", other);
        backend.store.add("follows", follow);
    }

    /** A running advert of an article of this type, as the advert screens leave it once paid. */
    private JsonObject advert(String aimsId, String type) {
        // Not static, because the advert is recorded in this test's list for removal; the "1" in
        // status marks it running.
        JsonObject advert = new JsonObject();
        advert.addProperty("ids", backend.store.newId());
        advert.addProperty("member_id", "1");
        advert.addProperty("class_id", "8".equals(type) ? "3" : "1");
        advert.addProperty("aims_id", aimsId);
        advert.addProperty("position", type);
        advert.addProperty("status", "1");
        backend.store.add("adverts", advert);
        adverts.add(advert);
        return advert;
    }

    /**
     * The row is only built, not stored; the caller adds it. The 2099 createtime keeps it newer
     * than the seeded posts.
     */
    private static JsonObject article(String memberId, String title) {
        JsonObject article = new JsonObject();
        article.addProperty("article_id", backend.store.newId());
        article.addProperty("member_id", memberId);
        article.addProperty("type", "1");
        article.addProperty("class_id", "5");
        article.addProperty("title", title);
        article.addProperty("content", "");
        article.addProperty("createtime", "2099-01-01 08:00");
        return article;
    }
}
