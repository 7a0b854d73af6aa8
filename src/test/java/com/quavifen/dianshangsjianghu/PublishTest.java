/*
 * Drives the publish flows end to end: each test logs a member in, opens an editor from the main
 * screen's publish sheet or a channel page, fills it in and publishes. It then checks three
 * things: the record the backend stored, the refresh message the app posts on RxBus, and the feed
 * or tab where the new item shows. The Events listener is registered before and unregistered after
 * every test, so lastFlag reads only the current test's messages. The refresh flag differs by
 * kind: 1 for a mood, 5 for an article, 7 for a small video, 8 for a video and 9 for a question.
 * Job posts use Release6Activity and are checked through the jobs record and the job tab instead.
 */
package com.quavifen.dianshangsjianghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.rxbus2.RxBus;
import com.quavifen.dianshangsjianghu.ui.MainActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.Release6Activity;
import com.quavifen.dianshangsjianghu.ui.home.activity.ReleaseActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MemberCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publish: mood, article, small video, video with columns, question; job posts. */
public class PublishTest extends ContentTestBase {

    /**
     * Collects the messages RxBus delivers while a test runs; lastFlag reads its heard list from
     * the newest end.
     */
    private final Events events = new Events();

    @Before
    public void listen() {
        // Registered before the test body so the refresh message posted by the publish under test
        // is captured.
        RxBus.getDefault().register(events);
    }

    @After
    public void stopListening() {
        // RxBus.getDefault() is one bus shared by every test, so without this a finished test's
        // listener would keep receiving later tests' messages.
        RxBus.getDefault().unregister(events);
    }

    /** Opens the publish sheet of the main screen and follows its option into the editor. */
    private static ReleaseActivity editor(MainActivity main, int option) {
        // The main screen's publish button opens the sheet whose entries lead to the editors.
        tap(main.findViewById(R.id.iv_main_release));
        // Index 0 holds 0 so that option n maps straight to tv_popw_release n; for example
        // editor(main, 3) taps tv_popw_release3. Only 1 to 5 are valid here; the job entry,
        // release6, is tapped directly by its tests.
        int[] options = {0, R.id.tv_popw_release1, R.id.tv_popw_release2, R.id.tv_popw_release3,
                R.id.tv_popw_release4, R.id.tv_popw_release5};
        tap(main.findViewById(options[option]));
        // The chosen entry must start a ReleaseActivity from main, or next fails.
        return next(main, ReleaseActivity.class);
    }

    /**
     * The title bar's right-hand text is the publish button; its enabled state is what the tests
     * read as "enough to publish".
     */
    private static TextView publish(ReleaseActivity release) {
        return release.findViewById(R.id.tv_title_bar_right);
    }

    private int lastFlag() {
        // Settles first so that messages posted by the publish are delivered before the list is
        // scanned.
        settle();
        // Walks from newest to oldest, so when several what == 5 messages arrived, the last one
        // decides the flag.
        for (int i = events.heard.size() - 1; i >= 0; i--) {
            if (events.heard.get(i).what == 5) {
                return ((android.os.Bundle) events.heard.get(i).getData()).getInt("flag");
            }
        }
        // Fails the test when no refresh message with what == 5 was heard at all.
        throw new AssertionError("no refresh event 5");
    }

    @Test
    public void aMoodWithAPictureComesBackInTheFeed() throws Exception {
        JsonObject me = loggedInMember("13900000701");
        // A 300 by 200 picture is put on the device; its width comes back as s_width "300" in the
        // stored record.
        deviceFile("mood.png", 300, 200);
        MainActivity main = launch();
        ReleaseActivity release = editor(main, 1);
        // An empty mood editor keeps the publish button disabled.
        assertFalse("nothing to publish yet", publish(release).isEnabled());
        EditText text = release.findViewById(R.id.ed_release_content);
        text.requestFocus();
        text.setText("今天店铺第一单成交了");
        tap(release.findViewById(R.id.iv_release_img));
        // Picks the first item the picker offers, here the picture placed above, which then fills
        // one cell of the grid.
        pick(release, 0);
        RecyclerView grid = release.findViewById(R.id.rec_release1_img);
        assertEquals(1, grid.getAdapter().getItemCount());
        tap(publish(release));
        settle();
        // A successful publish closes the editor.
        assertTrue(release.isFinishing());
        JsonObject mood = last("articles");
        assertEquals(me.get("member_id"), mood.get("member_id"));
        assertEquals("1", mood.get("type").getAsString());
        assertEquals("今天店铺第一单成交了", mood.get("title").getAsString());
        // The stored image keeps the width of the picked file, 300.
        assertEquals("300", mood.getAsJsonArray("img_list").get(0).getAsJsonObject().get("s_width").getAsString());
        assertEquals(1, lastFlag());
        String feed = channel(main, "推荐");
        // 测试0701 is the name expected for the author with phone 13900000701, so this checks that
        // the feed shows both the text and who wrote it.
        assertTrue(feed, feed.contains("今天店铺第一单成交了") && feed.contains("测试0701"));
    }

    @Test
    public void anArticleGoesToItsChannelWithItsPictureInTheText() throws Exception {
        loggedInMember("13900000702");
        deviceFile("article.png", 640, 360);
        MainActivity main = launch();
        ReleaseActivity release = editor(main, 2);
        // The column button opens the list of article channels.
        tap(release.findViewById(R.id.tv_release_coloumn));
        RecyclerView columns = release.findViewById(R.id.rec_popw_coloumn);
        assertEquals("运营\n跨境\n直播\n", texts(columns));
        // Row 1 is 跨境, which is stored as class_id 5.
        tap(row(columns, 1));
        ((EditText) release.findViewById(R.id.ed_release_title)).setText("亚马逊新品期广告怎么开");
        // Title and channel are enough to enable the button, yet the publish below is refused
        // because the body is empty.
        assertTrue(publish(release).isEnabled());
        tap(publish(release));
        assertEquals(release.getString(R.string.please_arite_hint_str), ShadowToast.getTextOfLatestToast());

        // The body editor is a container, so the EditText inside it is looked up.
        EditText body = find(release.findViewById(R.id.ed_release_content2), EditText.class);
        body.requestFocus();
        body.setText("先开自动广告跑词，");
        // Puts the cursor at the end so the picture is inserted after the typed text, giving the
        // content checked below.
        body.setSelection(body.length());
        tap(release.findViewById(R.id.iv_release_img));
        pick(release, 0);
        tap(publish(release));
        settle();
        JsonObject article = last("articles");
        assertEquals("2", article.get("type").getAsString());
        assertEquals("5", article.get("class_id").getAsString());
        String url = article.getAsJsonArray("img_list").get(0).getAsJsonObject().get("s_url").getAsString();
        // The body is stored as text followed by an img tag pointing at the uploaded picture's
        // s_url.
        assertEquals("先开自动广告跑词，<img src=\"" + url + "\"/>", article.get("content").getAsString());
        assertEquals(5, lastFlag());
        assertTrue(channel(main, "跨境").contains("亚马逊新品期广告怎么开"));
        // The article must show only in the channel it was filed under.
        assertFalse(channel(main, "运营").contains("亚马逊新品期广告怎么开"));
    }

    @Test
    public void aSmallVideoNeedsItsVideoAndShowsInTheSmallVideoChannel() throws Exception {
        loggedInMember("13900000703");
        // A video file has no picture size, so 0 by 0 is given.
        deviceFile("clip.mp4", 0, 0);
        MainActivity main = launch();
        ReleaseActivity release = editor(main, 3);
        ((EditText) release.findViewById(R.id.ed_release_content)).setText("三十秒看懂直通车");
        // Text alone is not enough for a small video; the button stays disabled until a video is
        // picked.
        assertFalse("no video yet", publish(release).isEnabled());
        tap(release.findViewById(R.id.iv_release_video));
        pick(release, 0);
        assertTrue(publish(release).isEnabled());
        tap(publish(release));
        settle();
        JsonObject video = last("articles");
        assertEquals("7", video.get("type").getAsString());
        // The article's video_list_info url must be the url of the latest uploaded video.
        assertEquals(last("videos").get("url"), video.getAsJsonObject("video_list_info").get("url"));
        assertEquals(7, lastFlag());
        assertTrue(channel(main, "小视频").contains("三十秒看懂直通车"));
    }

    @Test
    public void aVideoGoesIntoANewColumnWithItsCover() throws Exception {
        JsonObject me = loggedInMember("13900000704");
        deviceFile("lesson.mp4", 0, 0);
        MainActivity main = launch();
        ReleaseActivity release = editor(main, 4);
        tap(release.findViewById(R.id.iv_release_video));
        pick(release, 0);
        EditText title = release.findViewById(R.id.ed_release_content);
        // This title is longer than 30 characters and is refused further down.
        title.setText("直播间排品逻辑全解析：从引流款、福利款到利润款，再到整场直播的节奏安排");
        // A new column: name and cover in the dialog.
        tap(release.findViewById(R.id.tv_release_coloumn));
        // Settles so the column popup is open before its new-column entry is tapped.
        settle();
        tap(release.findViewById(R.id.tv_popw_video_coloumn_new));
        // The latest dialog is the one just opened for naming the new column.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_content)).setText("直播运营实战课");
        // The cover picture is placed on the device before the dialog's cover picker is opened.
        deviceFile("column.png", 400, 400);
        tap(dialog.findViewById(R.id.rel_dialog_norm2_cover));
        // The picker result is delivered through the editor activity even though the dialog
        // started it.
        pick(release, 0);
        tap(dialog.findViewById(R.id.tvConfirm));
        settle();
        // Confirming stores a column owned by the logged-in member.
        JsonObject column = last("columns");
        assertEquals("直播运营实战课", column.get("title").getAsString());
        assertEquals(me.get("member_id"), column.get("member_id"));
        // The column picker comes back with the new column in it.
        RecyclerView columns = release.findViewById(R.id.rec_popw_video_coloumn);
        assertNotNull("the column picker is back", columns);
        // Takes the first 8 characters of the row text, the 7-character name plus its newline, so
        // the rest of the row is ignored.
        assertEquals("直播运营实战课\n", texts(row(columns, 0)).substring(0, 8));
        tap(row(columns, 0));
        assertEquals("直播运营实战课", ((TextView) release.findViewById(R.id.tv_release_coloumn)).getText().toString());
        // The cover, then the title's 30-character limit.
        deviceFile("cover.png", 1280, 720);
        RecyclerView grid = release.findViewById(R.id.rec_release1_img);
        // The cover button sits on the first cell of the media grid, the picked video.
        tap(row(grid, 0).findViewById(R.id.tv_item_img_cover));
        pick(release, 0);
        tap(publish(release));
        // The over-long title gets the video title error toast instead of a publish.
        assertEquals(release.getString(R.string.error_video_title_str), ShadowToast.getTextOfLatestToast());
        // This title has 13 characters, within the limit.
        title.setText("直播间排品：引流款到利润款");
        tap(publish(release));
        settle();
        JsonObject video = last("articles");
        assertEquals("8", video.get("type").getAsString());
        // The video is filed under the id of the column created above.
        assertEquals(column.get("id"), video.get("column"));
        // The cover url is that of the latest uploaded image, cover.png.
        assertEquals(last("images").get("url"), video.getAsJsonObject("video_list_info").get("video_list_cover"));
        assertEquals("a video refreshes the video channel", 8, lastFlag());
        assertTrue(channel(main, "视频").contains("直播间排品：引流款到利润款"));
    }

    @Test
    public void anAnonymousQuestionFromTheQAChannel() throws Exception {
        loggedInMember("13900000705");
        MainActivity main = launch();
        // Questions can also be started from the 问答 channel page's ask button, not only from the
        // publish sheet.
        tap(channelPage(main, "问答").findViewById(R.id.lin_home_tab_put_que));
        ReleaseActivity release = next(main, ReleaseActivity.class);
        tap(release.findViewById(R.id.tv_release_coloumn));
        RecyclerView classes = release.findViewById(R.id.rec_popw_coloumn);
        // Row 2 of the question classes is stored as class_id 3.
        tap(row(classes, 2));
        EditText title = release.findViewById(R.id.ed_release_title);
        // A two-character title is refused with the title hint toast.
        title.setText("直播");
        tap(publish(release));
        assertEquals(release.getString(R.string.please_arite_title_hint2_str), ShadowToast.getTextOfLatestToast());
        title.setText("新号直播没人看，要不要投流？");
        ((android.widget.CheckBox) release.findViewById(R.id.cb_anon_release)).setChecked(true);
        tap(publish(release));
        settle();
        JsonObject question = last("problems");
        assertEquals("3", question.get("class_id").getAsString());
        assertEquals("1", question.get("is_anonymity").getAsString());
        assertEquals(9, lastFlag());
        String feed = channel(main, "问答");
        // The feed shows 匿名用户 right after the title, and the asker's own name must not appear.
        assertTrue(feed, feed.contains("新号直播没人看，要不要投流？\n匿名用户"));
        assertFalse(feed.contains("测试0705"));
    }

    @Test
    public void aHiringPostWithItsOptionsShowsInTheJobTab() throws Exception {
        loggedInMember("13900000706");
        MainActivity main = launch();
        tap(main.findViewById(R.id.iv_main_release));
        tap(main.findViewById(R.id.tv_popw_release6));
        Release6Activity form = next(main, Release6Activity.class);
        TextView publish = form.findViewById(R.id.tv_title_bar_right);
        // The top row opens the post type list, whose first row is 招聘, stored as type 18.
        tap(form.findViewById(R.id.lin_release6_top));
        RecyclerView types = form.findViewById(R.id.rec_popw_coloumn);
        tap(row(types, 0));
        assertEquals("招聘", ((TextView) form.findViewById(R.id.tv_release6_coloumn)).getText().toString());
        ((EditText) form.findViewById(R.id.ed_release6_title)).setText("招聘抖音直播运营");
        ((EditText) form.findViewById(R.id.ed_release6_info1)).setText("杭州星河电商有限公司");
        // Opens the region picker; confirming it without turning it keeps its first entry, stored
        // as area 110101 and shown as 北京市东城区.
        tap(form.findViewById(R.id.tv_release6_info2));
        settle();
        tap(form.findViewById(R.id.btn_ok));
        choose(form, R.id.tv_release6_info3, "主播");
        choose(form, R.id.tv_release6_info4, "本科");
        choose(form, R.id.tv_release6_info5, "1-3年");
        choose(form, R.id.tv_release6_info_money, "5-8千");
        // Opens the benefits popup.
        tap(form.findViewById(R.id.lin_release6_ed7));
        settle();
        RecyclerView benefits = form.findViewById(R.id.rec_popw_welfare);
        tap(row(benefits, 0).findViewById(R.id.tv_item_my_channel));
        tap(row(benefits, 1).findViewById(R.id.tv_item_my_channel));
        // A third pick, taken back with all three checked.
        tap(row(benefits, 2).findViewById(R.id.tv_item_my_channel));
        // The second tap on row 2 clears it again, leaving rows 0 and 1, stored as "1,2".
        tap(row(benefits, 2).findViewById(R.id.tv_item_my_channel));
        tap(form.findViewById(R.id.tv_popw_complete));
        assertFalse("the requirements are not written yet", publish.isEnabled());
        ((EditText) form.findViewById(R.id.ed_release6_text1)).setText("两年以上直播运营经验");
        ((EditText) form.findViewById(R.id.ed_release6_phone)).setText("1390000");
        assertTrue(publish.isEnabled());
        tap(publish);
        settle();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.ed_release6_phone)).setText("13900000706");
        tap(publish);
        settle();
        assertTrue(form.isFinishing());
        JsonObject job = last("jobs");
        assertEquals("18", job.get("type").getAsString());
        assertEquals("110101", job.get("area").getAsString());
        assertEquals("1,2", job.get("company_benefits").getAsString());
        // Tab 4 of the main screen shows the job list where the new post must appear.
        tap(main.findViewById(R.id.tv_main_tab4));
        settle();
        String jobs = texts(main.findViewById(R.id.fl_main_content));
        assertTrue(jobs, jobs.contains("招聘抖音直播运营") && jobs.contains("北京市东城区"));
    }

    @Test
    public void theContactNoticeSendsANonMemberToTheMemberCentre() {
        loggedInMember("13900000707");
        MainActivity main = launch();
        tap(main.findViewById(R.id.iv_main_release));
        tap(main.findViewById(R.id.tv_popw_release6));
        Release6Activity form = next(main, Release6Activity.class);
        // For a member who is not a VIP, this box opens a notice instead of toggling.
        tap(form.findViewById(R.id.cb_anon_release));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(texts(notice.getWindow().getDecorView()).contains(form.getString(R.string.job_tip_vip_str)));
        // The notice's to-VIP button is found by its text.
        tap(withText(notice.getWindow().getDecorView(), form.getString(R.string.to_vip_str)));
        // next fails unless the member centre was started from the form.
        next(form, MemberCenterActivity.class);
    }

    @Test
    public void anArticleIsEditedWithItsPictureKept() throws Exception {
        JsonObject me = loggedInMember("13900000708");
        String memberId = me.get("member_id").getAsString();
        // The member's article as publishing left it: a picture in its text.
        String url = backend.baseUrl + "/uploads/none.png";
        JsonObject image = new JsonObject();
        image.addProperty("image_id", "9801");
        image.addProperty("member_id", memberId);
        image.addProperty("url", url);
        backend.store.add("images", image);
        // A deep copy of seeded article 1, so the seed itself is left as it is while the copy gets
        // its own id and owner.
        JsonObject article = backend.store.find("articles", "article_id", "1").deepCopy();
        article.addProperty("article_id", "9802");
        article.addProperty("member_id", memberId);
        article.addProperty("content", "先看数据<img src=\"" + url + "\"/>");
        JsonObject img = new JsonObject();
        img.addProperty("image_id", "9801");
        img.addProperty("s_url", url);
        article.add("img_list", new com.google.gson.JsonArray());
        article.getAsJsonArray("img_list").add(img);
        backend.store.add("articles", article);

        MainActivity main = launch();
        // editFirstCreation opens the edit screen of the member's first creation, here the article
        // added above.
        ReleaseActivity edit = next(editFirstCreation(main, 1), ReleaseActivity.class);
        settle();
        EditText title = edit.findViewById(R.id.ed_release_title);
        assertEquals(article.get("title").getAsString(), title.getText().toString());
        // The copied article's class shows as 运营, which is class_id 4 in the check below.
        assertEquals("运营", ((TextView) edit.findViewById(R.id.tv_release_coloumn)).getText().toString());
        title.setText("新店冷启动：前30天的流量怎么做（修订）");
        tap(publish(edit));
        settle();
        assertTrue(edit.isFinishing());
        // These read the very object added to the store, so they pass only if saving the edit
        // updated that record.
        assertEquals("新店冷启动：前30天的流量怎么做（修订）", article.get("title").getAsString());
        // Saving only a new title must leave the content and its img tag as they were.
        assertEquals("先看数据<img src=\"" + url + "\"/>", article.get("content").getAsString());
        assertEquals("9801", article.getAsJsonArray("img_list").get(0).getAsJsonObject().get("image_id").getAsString());
        assertEquals("4", article.get("class_id").getAsString());
    }

    /** Opens the wheel of a form row, turns it to the option of that title and confirms. */
    private static void choose(Release6Activity form, int rowId, String option) {
        // Tapping the row opens its wheel; settle lets the popup appear before wheelView is looked
        // up.
        tap(form.findViewById(rowId));
        settle();
        NumberPicker wheel = form.findViewById(R.id.wheelView);
        String[] shown = wheel.getDisplayedValues();
        for (int i = 0; i < shown.length; i++) {
            if (shown[i].equals(option)) {
                // Picker values start at getMinValue while displayed values start at index 0, so
                // min 1 and a match at index 2 set value 3. There is no break, so if the title
                // appears twice the last match wins. If it never appears, the value is unchanged
                // and the assert below fails.
                wheel.setValue(wheel.getMinValue() + i);
            }
        }
        // Confirming writes the chosen title back into the row's text.
        tap(form.findViewById(R.id.btn_commit));
        assertEquals(option, ((TextView) form.findViewById(rowId)).getText().toString());
    }
}
