/*
 * Checks the member's list screens reached from the Mine tab and the release editor: fans and
 * follows with paging, the mention picker that hands a result back to the editor, the black list,
 * likes and comments, favourites by category with edit-mode removal, and the four message tabs.
 * Each test logs in a fresh member, seeds the backend store with add(), and opens the screen
 * through the app's own taps. It then reads rows out of the RecyclerView and, after actions that
 * write back, checks the store as well. Results that depend on asynchronous replies are awaited
 * with settle(), pull() or polling before asserting.
 */
package com.quavifen.dianshangsjianghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavifen.dianshangsjianghu.ui.MainActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.ArticleDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.CommentActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.ReleaseActivity;
import com.quavifen.dianshangsjianghu.ui.job.activity.JobDetailActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MessActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MyCollActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MyCommActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MyFansActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MyFollowActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MyLikeActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.setting.BlackListActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.setting.SettingActivity;
import com.quavifen.dianshangsjianghu.ui.mine.fragment.MessFragment;
import com.quavifen.dianshangsjianghu.ui.mine.fragment.MyCollFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Follows, fans, the @-mention picker and the black list; likes, comments, favourites; messages. */
public class MyListsTest extends ListTestBase {

    @Test
    public void fansArePagedAndShowWhetherTheyAreFollowedBack() {
        // One mutual follow with member 1 plus eleven new fans gives twelve fans in total, which
        // the Mine counter must show before the list is opened.
        String me = loggedInMember("13900000931").get("member_id").getAsString();
        add("follows", "member_id", me, "followed_user", "1");
        add("follows", "member_id", "1", "followed_user", me);
        for (int i = 0; i < 11; i++) {
            // Each fan is a new member row whose id comes from the store's newId, with a numbered
            // nickname used to identify its row.
            JsonObject fan = add("members", "member_id", backend.store.newId(), "nickname", "粉丝" + i, "moblie", "1370000000" + i);
            add("follows", "member_id", fan.get("member_id").getAsString(), "followed_user", me);
        }
        MainActivity main = mineTab();
        assertEquals("12", text(main.findViewById(R.id.smrt_mine), R.id.tv_mine_fans_num));
        click(main, R.id.lin_mine_fans);
        MyFansActivity fans = next(main, MyFansActivity.class);
        RecyclerView list = fans.findViewById(R.id.rec_manger);
        // The first page holds ten rows. The newest fan, number 10, comes first, and since it is
        // not followed back its button offers to follow.
        assertEquals(10, rows(list));
        assertEquals("粉丝10", text(row(list, 0), R.id.tv_item_my_follow_name));
        assertEquals(fans.getString(R.string.follow_str), text(row(list, 0), R.id.tv_item_my_follow_cancel));
        // Scrolling to the last row and pulling to load more (false) fetches the second page with
        // the remaining two: fan 0, and member 1 last, shown as mutual because the member follows
        // it too.
        list.scrollToPosition(9);
        pull(fans.findViewById(R.id.smar_manger), false);
        assertEquals(12, rows(list));
        assertEquals("江湖老李", text(row(list, 11), R.id.tv_item_my_follow_name));
        assertEquals(fans.getString(R.string.mutual_concern_str), text(row(list, 11), R.id.tv_item_my_follow_cancel));

        // The follows list: the member followed, with the button to unfollow.
        click(main, R.id.lin_mine_follow);
        // The follows list holds only member 1, whose row carries the unfollow button.
        RecyclerView follows = next(main, MyFollowActivity.class).findViewById(R.id.rec_manger);
        assertEquals(1, rows(follows));
        assertEquals(main.getString(R.string.cancel_follow_str), text(row(follows, 0), R.id.tv_item_my_follow_cancel));
    }

    @Test
    public void theMentionPickerReturnsAFollowedMemberToTheEditor() {
        // Two followed members give the picker two rows; tapping the second must finish the picker
        // with RESULT_OK.
        String me = loggedInMember("13900000932").get("member_id").getAsString();
        add("follows", "member_id", me, "followed_user", "2");
        add("follows", "member_id", me, "followed_user", "3");
        MainActivity main = launch();
        click(main, R.id.iv_main_release);
        click(main, R.id.tv_popw_release1);
        ReleaseActivity release = next(main, ReleaseActivity.class);
        click(release, R.id.iv_release_at);
        // The request is peeked rather than taken, so it stays queued for next(), and it is kept
        // to hand the picker's result back to the editor.
        Intent asked = shadowOf(release).peekNextStartedActivityForResult().intent;
        MyFollowActivity picker = next(release, MyFollowActivity.class);
        RecyclerView list = picker.findViewById(R.id.rec_manger);
        assertEquals(2, rows(list));
        row(list, 1).findViewById(R.id.lin_item_my_follow_main).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // receiveResult passes the picker's result code and intent to the editor, which must then
        // put an @ mention of the picked member into the content.
        shadowOf(release).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        String text = ((EditText) release.findViewById(R.id.ed_release_content)).getText().toString();
        assertTrue(text, text.contains("@运营阿珍"));
    }

    @Test
    public void theBlackListLetsAMemberGo() {
        String me = loggedInMember("13900000933").get("member_id").getAsString();
        // One black-list row blocks member 2, and the list shows that member's name in its first
        // row.
        add("blacks", "member_id", me, "black_id", "2", "createtime", "2025-05-01 10:00");
        MainActivity main = mineTab();
        click(main, R.id.tv_mine3_bt7);
        SettingActivity settings = next(main, SettingActivity.class);
        click(settings, R.id.tv_setting_blacklist);
        BlackListActivity blacks = next(settings, BlackListActivity.class);
        RecyclerView list = blacks.findViewById(R.id.rec_manger);
        assertEquals("跨境小王", text(row(list, 0), R.id.tv_item_my_follow_name));
        // Tapping the row's button must remove the block from the store, leaving no blacks rows
        // for this member, and the button must no longer read remove.
        row(list, 0).findViewById(R.id.tv_item_my_follow_cancel).performClick();
        settle();
        assertTrue(backend.store.where("blacks", b -> me.equals(b.get("member_id").getAsString())).isEmpty());
        assertFalse(blacks.getString(R.string.remove_str).equals(text(row(list, 0), R.id.tv_item_my_follow_cancel)));
    }

    @Test
    public void myLikesAndMyCommentsListWhatIDid() throws InterruptedException {
        String me = loggedInMember("13900000934").get("member_id").getAsString();
        // Three likes give three rows in the likes list; the second row is checked first because
        // it is the one unliked below.
        add("likes", "member_id", me, "owner_id", "1", "aims_type", "article", "aims_id", "1");
        add("likes", "member_id", me, "owner_id", "1", "aims_type", "article", "aims_id", "7");
        add("likes", "member_id", me, "owner_id", "2", "aims_type", "problem", "aims_id", "2");
        // Comment 9002 is a reply to 9001, which another member wrote, and 9003 is top-level. My
        // comments list shows both of mine, newest first, and the reply row also shows the comment
        // it answered.
        add("comments", "id", "9001", "article_id", "1", "member_id", "2", "contents", "冷启动阶段要不要开直通车？",
                "parent_id", "0", "createtime", "2025-05-06 12:00");
        add("comments", "id", "9002", "article_id", "1", "member_id", me, "contents", "前两周先别开，基础销量更重要",
                "parent_id", "9001", "createtime", "2025-05-06 13:00");
        add("comments", "id", "9003", "article_id", "2", "member_id", me, "contents", "海运便宜但慢，看备货周期",
                "parent_id", "0", "createtime", "2025-05-07 09:00");
        MainActivity main = mineTab();
        click(main, R.id.tv_mine3_bt2);
        RecyclerView likes = next(main, MyLikeActivity.class).findViewById(R.id.rec_manger);
        assertEquals(3, rows(likes));
        assertTrue(texts(row(likes, 0)).contains("做亚马逊欧洲站，VAT必须自己注册吗？"));
        assertTrue(texts(row(likes, 1)).contains("大促复盘模板：把GMV拆到每一个环节"));
        // The second unlike is tapped once the server has done the first but before its reply
        // shows: each reply takes its own row away.
        row(likes, 1).findViewById(R.id.tv_item_currency_like_num).performClick();
        // Polls the store every 10 ms, at most 500 times (about five seconds), until the first
        // unlike has removed the like on aims_id 7, so the next tap lands while that reply is
        // still pending.
        for (int i = 0; i < 500 && !backend.store.where("likes", l -> me.equals(l.get("member_id").getAsString())
                && "7".equals(l.get("aims_id").getAsString())).isEmpty(); i++) {
            Thread.sleep(10);
        }
        row(likes, 2).findViewById(R.id.tv_item_currency_like_num).performClick();
        settle();
        // Only one row may be left. Each reply must remove the row it belongs to, not whatever
        // sits at the tapped position by then, or a wrong like would stay listed.
        assertEquals(1, rows(likes));
        assertTrue(texts(row(likes, 0)).contains("做亚马逊欧洲站，VAT必须自己注册吗？"));

        click(main, R.id.tv_mine3_bt1);
        MyCommActivity comments = next(main, MyCommActivity.class);
        RecyclerView list = comments.findViewById(R.id.rec_manger);
        assertEquals(2, rows(list));
        String newest = texts(row(list, 0));
        assertTrue(newest.contains("海运便宜但慢，看备货周期"));
        assertTrue(newest.contains("亚马逊FBA头程怎么选：海运、空运、快递对比"));
        String reply = texts(row(list, 1));
        assertTrue(reply.contains("前两周先别开，基础销量更重要"));
        assertTrue("the comment answered", reply.contains("冷启动阶段要不要开直通车？"));
        // Tapping the reply row opens the thread of the comment it answered, so the id extra is
        // 9001 and not the reply's own 9002.
        row(list, 1).findViewById(R.id.lin_item_my_comm_review).performClick();
        Intent thread = shadowOf(comments).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("9001", thread.getStringExtra("id"));
    }

    @Test
    public void favouritesAreListedByClassAndRemovedInEditMode() {
        String me = loggedInMember("13900000935").get("member_id").getAsString();
        // The favourites use types 2 and 12, but pager fragments are addressed by their own type
        // argument. The type 12 rows are expected in the fragment whose type is 8, on page 7.
        add("favorites", "member_id", me, "type", "2", "aims_id", "1", "createtime", "2025-05-20 10:00");
        add("favorites", "member_id", me, "type", "12", "aims_id", "1", "createtime", "2025-05-20 11:00");
        add("favorites", "member_id", me, "type", "12", "aims_id", "8", "createtime", "2025-05-20 12:00");
        MainActivity main = mineTab();
        click(main, R.id.tv_mine1_bt3);
        MyCollActivity coll = next(main, MyCollActivity.class);
        ViewPager pager = coll.findViewById(R.id.vp_my_coll);
        // The page is selected without animation and settled first, so that its fragment has a
        // view when fragment() looks it up.
        pager.setCurrentItem(1, false);
        settle();
        RecyclerView articles = fragment(coll, MyCollFragment.class, "type", "2").getView().findViewById(R.id.rec_manger);
        assertEquals(1, rows(articles));
        assertTrue(texts(row(articles, 0)).contains("新店冷启动：前30天的流量怎么做"));
        row(articles, 0).findViewById(R.id.rel_item_main).performClick();
        assertEquals(ArticleDetailActivity.class.getName(), started(coll));

        pager.setCurrentItem(7, false);
        settle();
        MyCollFragment jobs = fragment(coll, MyCollFragment.class, "type", "8");
        RecyclerView list = jobs.getView().findViewById(R.id.rec_manger);
        assertEquals(2, rows(list));
        assertTrue(texts(row(list, 0)).contains("杭州小王贸易有限公司"));
        // Tapping a job's contact info shows the vip tip dialog for this member; it is dismissed
        // with cancel before the row itself is tapped.
        row(list, 1).findViewById(R.id.tv_item_recruit_job_contact_info).performClick();
        settle();
        assertTrue(dialogText().contains(coll.getString(R.string.job_tip_vip_str)));
        clickInDialog(R.id.tvCancel);
        // Row 1 is the older favourite, with aims_id 1, so the job detail must open with id 1; row
        // 0 holds aims_id 8.
        row(list, 1).findViewById(R.id.rel_item_main).performClick();
        Intent job = shadowOf(coll).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), job.getComponent().getClassName());
        assertEquals("1", job.getStringExtra("id"));

        // Edit mode: removing with nothing ticked asks for a pick; the ticked row goes.
        click(coll, R.id.rl_title_bar_right);
        jobs.getView().findViewById(R.id.tv_act_rec_clear_coll).performClick();
        assertEquals(coll.getString(R.string.please_coll_null_str), ShadowToast.getTextOfLatestToast());
        settle();
        // In edit mode, tapping the row ticks it instead of opening it. Clearing then deletes only
        // favourite 8, leaving one row on screen and two favourites for this member in the store.
        row(list, 0).findViewById(R.id.rel_item_main).performClick();
        jobs.getView().findViewById(R.id.tv_act_rec_clear_coll).performClick();
        settle();
        assertEquals(1, rows(list));
        assertEquals(2, backend.store.where("favorites", f -> me.equals(f.get("member_id").getAsString())).size());
        assertTrue(backend.store.where("favorites", f -> "8".equals(f.get("aims_id").getAsString())).isEmpty());
    }

    @Test
    public void messagesShowCommentsRepliesLikesAndNotices() {
        JsonObject member = loggedInMember("13900000936");
        String me = member.get("member_id").getAsString();
        // A copy of article 3 is stored as article 9100, owned by this member and with an empty
        // image list, so that comments and likes on it count as messages to this member.
        JsonObject mine = backend.store.find("articles", "article_id", "3").deepCopy();
        mine.addProperty("article_id", "9100");
        mine.addProperty("member_id", me);
        mine.addProperty("type", "2");
        mine.addProperty("title", "我的第一篇运营笔记");
        mine.add("img_list", new JsonArray());
        backend.store.add("articles", mine);
        // 9101 is member 1's comment on my article (comments tab), and 9103 is member 2's reply to
        // my comment 9102 (replies tab). Member 3's like on 9100 feeds the likes tab, and the
        // notice feeds the notices tab.
        add("comments", "id", "9101", "article_id", "9100", "member_id", "1", "contents", "写得很实在",
                "parent_id", "0", "createtime", "2025-05-21 10:00");
        add("comments", "id", "9102", "article_id", "2", "member_id", me, "contents", "请问头程多久到",
                "parent_id", "0", "createtime", "2025-05-21 11:00");
        add("comments", "id", "9103", "article_id", "2", "member_id", "2", "contents", "海运大概一个月",
                "parent_id", "9102", "createtime", "2025-05-21 12:00");
        add("likes", "member_id", "3", "owner_id", me, "aims_type", "article", "aims_id", "9100");
        add("notices", "member_id", me, "title", "认证审核通过", "content", "你的个人认证已通过。", "createtime", "2025-05-22 09:00");
        MainActivity main = mineTab();
        click(main, R.id.tv_mine3_bt3);
        MessActivity mess = next(main, MessActivity.class);
        ViewPager pager = mess.findViewById(R.id.vp_mess_layout);

        // The message fragments are found by their flag argument: 0 comments, 1 replies, 2 likes,
        // 3 notices.
        RecyclerView comments = fragment(mess, MessFragment.class, "flag", 0).getView().findViewById(R.id.rec_manger);
        assertEquals(1, rows(comments));
        assertTrue(texts(row(comments, 0)).contains("写得很实在"));
        assertTrue(texts(row(comments, 0)).contains("江湖老李"));
        row(comments, 0).findViewById(R.id.lin_item_mess_main).performClick();
        Intent article = shadowOf(mess).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("9100", article.getStringExtra("id"));

        RecyclerView replies = fragment(mess, MessFragment.class, "flag", 1).getView().findViewById(R.id.rec_manger);
        assertEquals(1, rows(replies));
        assertTrue(texts(row(replies, 0)).contains("海运大概一个月"));
        row(replies, 0).findViewById(R.id.lin_item_mess_main).performClick();
        // A reply opens the thread of my comment that it answered, 9102.
        assertEquals("9102", shadowOf(mess).getNextStartedActivity().getStringExtra("id"));

        // The likes and notices fragments are looked up only after the pager moves to page 3 and
        // settles.
        pager.setCurrentItem(3, false);
        settle();
        RecyclerView likes = fragment(mess, MessFragment.class, "flag", 2).getView().findViewById(R.id.rec_manger);
        assertEquals(1, rows(likes));
        assertTrue(texts(row(likes, 0)).contains("运营阿珍"));
        assertTrue(texts(row(likes, 0)).contains("我的第一篇运营笔记"));
        RecyclerView notices = fragment(mess, MessFragment.class, "flag", 3).getView().findViewById(R.id.rec_manger);
        // The notices list shows three rows although one notice was seeded, with the seeded one
        // first. A refresh pull must keep the count at three rather than append, and then stop
        // spinning.
        assertEquals(3, rows(notices));
        assertTrue(texts(row(notices, 0)).contains("你的个人认证已通过。"));
        SmartRefreshLayout refresh = fragment(mess, MessFragment.class, "flag", 3).getView().findViewById(R.id.smar_manger);
        pull(refresh, true);
        assertEquals(3, rows(notices));
        assertFalse(spinning(refresh));
    }
}
