/*
 * Drives the share popup and the screens it leads to through Robolectric, each test logging in a
 * member from the backend's store, launching the main screen and tapping views. After most taps
 * the test calls settle() before asserting on toasts, started activities or the rows the backend's
 * store now holds. shareRow and rowWith find feed and comment rows by their shown text, so no test
 * depends on row order. seedMember swaps the saved token to another member in the middle of a test
 * without using the login screen.
 */
package com.quavifen.dianshangsjianghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quavifen.dianshangsjianghu.ui.MainActivity;
import com.quavifen.dianshangsjianghu.ui.course.activity.CourseDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.ArticleDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.CommentActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.ForwardActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.MyLikesActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Advert.CreateAdvertActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.ShareActivity;
import com.quavifen.dianshangsjianghu.util.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The share popup (WeChat, QQ, forward, report, promote, a picture, a course) and forwards and likers. */
public class ShareTest extends ContentTestBase {

    /** Opens the share popup of the feed row with that title in the recommended channel. */
    private static void shareRow(MainActivity main, String title) {
        // The feed list sits in the page of the "推荐" channel; rowWith picks the first row whose
        // texts contain the title and fails the test if no row does.
        RecyclerView feed = channelPage(main, "推荐").findViewById(R.id.rec_home_tab_two);
        // The row's share count view opens the popup, whose buttons the tests then find through
        // main.findViewById.
        tap(row(feed, rowWith(feed, title)).findViewById(R.id.tv_item_currency_share_num));
    }

    /** Logs in as a member of the stand-in's seed, as login would leave it. */
    private static JsonObject seedMember(String id) {
        // login(member) returns a token, and saving it under "token" makes the app's later
        // requests act as this member.
        JsonObject member = backend.store.find("members", "member_id", id);
        SpUtils.setParam("token", backend.store.login(member));
        return member;
    }

    @Test
    public void aForwardFromTheShareSheetShowsInTheFeedWithItsCard() {
        JsonObject me = loggedInMember("13900000901");
        MainActivity main = launch();
        shareRow(main, "大促复盘模板：把GMV拆到每一个环节");
        tap(main.findViewById(R.id.tv_dialog_share_wei));
        settle();
        ForwardActivity forward = next(main, ForwardActivity.class);
        assertEquals("大促复盘模板：把GMV拆到每一个环节", ((TextView) forward.findViewById(R.id.tv_foward_share_title)).getText().toString());
        TextView send = forward.findViewById(R.id.tv_title_bar_right);
        // The send button is asserted disabled while the idea field is still empty.
        assertFalse(send.isEnabled());
        ((EditText) forward.findViewById(R.id.ed_foward_share_content)).setText("冷启动讲得很清楚，收藏了");
        // The tap goes to the layout around the send text, not to the text view itself.
        tap(forward.findViewById(R.id.rl_title_bar_right));
        settle();
        // The latest toast is the failure message, so a rejected send shows the app's own reason.
        assertTrue(ShadowToast.getTextOfLatestToast(), forward.isFinishing());
        // The newest article is the forward; its card points at aims_id "7" with share_type "2",
        // the same pair the report test records for this row.
        JsonObject post = last("articles");
        assertEquals(me.get("member_id"), post.get("member_id"));
        assertEquals("1", post.get("is_forward").getAsString());
        assertEquals("7", post.getAsJsonObject("forward_info").get("aims_id").getAsString());
        assertEquals("2", post.getAsJsonObject("forward_info").get("share_type").getAsString());
        String feed = channel(main, "推荐");
        // The forward row renders the idea, a line break, then the forwarded title.
        assertTrue(feed, feed.contains("冷启动讲得很清楚，收藏了\n大促复盘模板：把GMV拆到每一个环节"));
    }

    @Test
    public void aForwardIsEditedFromTheMembersCreations() {
        JsonObject me = loggedInMember("13900000906");
        // deepCopy keeps article 3 unchanged while its copy becomes forward 9901 owned by this
        // member.
        JsonObject post = backend.store.find("articles", "article_id", "3").deepCopy();
        post.addProperty("article_id", "9901");
        post.addProperty("member_id", me.get("member_id").getAsString());
        post.addProperty("title", "先收藏");
        post.addProperty("is_forward", "1");
        JsonObject card = new JsonObject();
        card.addProperty("idea", "先收藏");
        card.addProperty("title", "大促复盘模板：把GMV拆到每一个环节");
        card.addProperty("img_src", "");
        card.addProperty("aims_id", "7");
        card.addProperty("share_type", "2");
        // The final assertions read card and post directly, so they see the edit only if the store
        // keeps these same objects.
        post.add("forward_info", card);
        backend.store.add("articles", post);

        MainActivity main = launch();
        ForwardActivity forward = next(editFirstCreation(main, 0), ForwardActivity.class);
        settle();
        EditText idea = forward.findViewById(R.id.ed_foward_share_content);
        assertEquals("先收藏", idea.getText().toString());
        assertEquals("大促复盘模板：把GMV拆到每一个环节", ((TextView) forward.findViewById(R.id.tv_foward_share_title)).getText().toString());
        idea.setText("先收藏，大促前再看一遍");
        tap(forward.findViewById(R.id.rl_title_bar_right));
        settle();
        assertTrue(forward.isFinishing());
        assertEquals("先收藏，大促前再看一遍", card.get("idea").getAsString());
        assertEquals("先收藏，大促前再看一遍", post.get("title").getAsString());
        // Exactly one article of this member remains, so the edit changed forward 9901 in place
        // instead of adding another.
        assertEquals(1, backend.store.where("articles", a -> a.get("member_id").getAsString().equals(me.get("member_id").getAsString())).size());
    }

    @Test
    public void wechatAndQqAnswerAsNotInstalledAndAReportIsTakenOnce() {
        loggedInMember("13900000902");
        MainActivity main = launch();
        shareRow(main, "大促复盘模板：把GMV拆到每一个环节");
        tap(main.findViewById(R.id.tv_dialog_share_wx));
        settle();
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // The popup is opened again before each option is tapped.
        shareRow(main, "大促复盘模板：把GMV拆到每一个环节");
        tap(main.findViewById(R.id.tv_dialog_share_qq));
        settle();
        assertEquals(main.getString(R.string.un_error_str), ShadowToast.getTextOfLatestToast());

        shareRow(main, "大促复盘模板：把GMV拆到每一个环节");
        tap(main.findViewById(R.id.tv_dialog_share_report));
        settle();
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        JsonObject report = last("reports");
        assertEquals("7", report.get("aims_id").getAsString());
        assertEquals("2", report.get("type").getAsString());
        // A second report of the same row by the same member gets the already-reported toast, and
        // the count below shows no second report row for aims_id "7".
        shareRow(main, "大促复盘模板：把GMV拆到每一个环节");
        tap(main.findViewById(R.id.tv_dialog_share_report));
        settle();
        assertEquals("您已举报过，请等待处理", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.store.where("reports", r -> r.get("aims_id").getAsString().equals("7")).size());
    }

    @Test
    public void onlyTheAuthorMayPromoteAMood() {
        // This member did not publish the mood, so promoting it is refused with a toast.
        loggedInMember("13900000903");
        MainActivity main = launch();
        shareRow(main, "独立站这个月终于回本了");
        tap(main.findViewById(R.id.tv_dialog_share_extension));
        settle();
        assertEquals("只能推广自己发布的内容", ShadowToast.getTextOfLatestToast());
        // Member "2" is logged in next; for this member the promote option opens the advert
        // editor, carrying the mood's id "8", classid "0" and its title.
        seedMember("2");
        shareRow(main, "独立站这个月终于回本了");
        tap(main.findViewById(R.id.tv_dialog_share_extension));
        settle();
        CreateAdvertActivity advert = next(main, CreateAdvertActivity.class);
        assertEquals("8", advert.getIntent().getStringExtra("id"));
        assertEquals("0", advert.getIntent().getStringExtra("classid"));
        assertTrue(advert.getIntent().getStringExtra("title").startsWith("独立站这个月终于回本了"));
    }

    @Test
    public void theInvitationPosterIsSharedAsAPicture() {
        loggedInMember("13900000904");
        // The write permission is granted first, so saving the poster is not stopped by a
        // permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = launch();
        tap(main.findViewById(R.id.tv_main_tab5));
        tap(main.findViewById(R.id.tv_mine3_bt5));
        ShareActivity share = next(main, ShareActivity.class);
        tap(share.findViewById(R.id.tv_share_invite));
        settle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_bt));
        settle();
        // For a picture the forward option and the popup's bottom row are hidden.
        assertEquals("a picture is not forwarded", View.GONE, share.findViewById(R.id.tv_dialog_share_wei).getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.lin_dialog_share_bottom).getVisibility());
        tap(share.findViewById(R.id.tv_dialog_share_wx));
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());

        tap(share.findViewById(R.id.tv_share_invite));
        settle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_bt));
        settle();
        tap(share.findViewById(R.id.tv_dialog_share_qq));
        settle();
        assertEquals(share.getString(R.string.un_error_str), ShadowToast.getTextOfLatestToast());
        File[] saved = share.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // After both rounds exactly one picture file is in the app's external pictures folder.
        assertEquals("the picture QQ is given is kept on the device", 1, saved.length);
    }

    @Test
    public void sharingACourseIsRecordedForTheSharer() {
        JsonObject me = loggedInMember("13900000905");
        MainActivity main = launch();
        tap(main.findViewById(R.id.tv_main_tab2));
        settle();
        tap(row(main.findViewById(R.id.rec_course), 0).findViewById(R.id.lin_item_main));
        CourseDetailActivity course = next(main, CourseDetailActivity.class);
        // The course detail fills in after a request, so the test waits for the title before
        // reading course_id and sharing.
        waitUntil(() -> ((TextView) course.findViewById(R.id.tv_course_title)).length() > 0);
        String id = course.getIntent().getStringExtra("course_id");
        tap(course.findViewById(R.id.ll_share));
        tap(course.findViewById(R.id.tv_dialog_share_pyq));
        settle();
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        String mine = me.get("member_id").getAsString();
        // The share is recorded once for this member and course even though the WeChat client is
        // missing.
        assertEquals(1, backend.store.where("course_shares", s -> mine.equals(s.get("member_id").getAsString())
                && id.equals(s.get("course_id").getAsString())).size());
    }

    @Test
    public void theLikersOfACommentComeLatestFirst() {
        loggedInMember("13900000907");
        MainActivity main = launch();
        RecyclerView feed = channelPage(main, "推荐").findViewById(R.id.rec_home_tab_two);
        tap(row(feed, rowWith(feed, "大促复盘模板")).findViewById(R.id.lin_home_currency_main));
        ArticleDetailActivity detail = next(main, ArticleDetailActivity.class);
        RecyclerView comments = detail.findViewById(R.id.rec_article_detail_content);
        tap(row(comments, rowWith(comments, "冷启动期的评价怎么做比较稳妥？")).findViewById(R.id.tv_item_comment_num));
        CommentActivity thread = next(detail, CommentActivity.class);
        // Liking the comment here makes this member a liker, so the likers screen counts two.
        tap(thread.findViewById(R.id.lin_comment_like));
        settle();
        tap(thread.findViewById(R.id.lin_comment_likes));
        MyLikesActivity likers = next(thread, MyLikesActivity.class);
        assertEquals("2人赞过", ((TextView) likers.getTitleBar().getTitleTextView()).getText().toString());
        RecyclerView list = likers.findViewById(R.id.rec_manger);
        assertEquals(2, count(list));
        // The like just given is expected in the first row, ahead of the earlier liker.
        assertTrue(texts(row(list, 0)).contains("测试0907"));
        assertTrue(texts(row(list, 1)).contains("运营阿珍"));
    }

    /** The place of the first row of a list that shows the text. */
    private static int rowWith(RecyclerView list, String text) {
        // row() scrolls each position into view, so rows not yet laid out are still checked.
        for (int i = 0; i < count(list); i++) {
            if (texts(row(list, i)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
