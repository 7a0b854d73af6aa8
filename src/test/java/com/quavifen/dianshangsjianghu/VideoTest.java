/*
 * Tests the home screen's video and small-video channels from the list row to the playing screen,
 * checking both the text each screen shows and the rows its clicks write into backend.store. Each
 * test logs in a member and keeps the member_id, opens a channel, and taps the row whose bean id
 * matches. It then follows the started activity, clicks its controls and asserts on screen text
 * and store records. The first test also watches the player view to prove that reloading comments
 * never detaches it, then opens the next video of the column.
 */
package com.quavifen.dianshangsjianghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quavifen.dianshangsjianghu.bean.IndexBean;
import com.quavifen.dianshangsjianghu.bean.Info;
import com.quavifen.dianshangsjianghu.ui.MainActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.SmallVideoActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.SmallVideoDetailsActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.VideoActivity;

import org.junit.Test;

/** Videos and small videos. */
public class VideoTest extends HomeAppTest {

    @Test
    public void aVideoIsWatchedLikedCollectedCommentedAndTheNextOfItsColumnOpened() {
        // The member_id read here is later matched against the member_id of the favorites and
        // likes rows that the clicks create.
        JsonObject me = loggedInMember("13900730001");
        String myId = me.get("member_id").getAsString();
        MainActivity main = launch();
        RecyclerView list = channel(main, "视频");
        // The row is looked up by IndexBean id "4" rather than by a fixed index, and the tap lands
        // on the lin_item_video_main view inside that row.
        tap(list, HomeAppTest.<IndexBean>position(list, row -> "4".equals(row.getId())), R.id.lin_item_video_main);
        VideoActivity video = next(main, VideoActivity.class);
        assertEquals("直播间话术拆解：三分钟留住新进观众", text(video, R.id.tv_video_title));
        // The play count is checked twice: once against article 4's play_num in the store, so the
        // screen shows the backend value, and once against the literal 1287, so the data itself is
        // pinned.
        assertEquals(backend.store.find("articles", "article_id", "4").get("play_num").getAsString(), text(video, R.id.tv_video_play_num));
        assertEquals("1287", text(video, R.id.tv_video_play_num));
        assertEquals("生意参谋实战", text(video, R.id.tv_video_column));
        RecyclerView column = video.findViewById(R.id.rec_video_column);
        // The column list holds two videos; the one at index 1 is opened at the end of the test.
        assertEquals(2, column.getAdapter().getItemCount());
        RecyclerView comments = video.findViewById(R.id.rec_video_content);
        assertTrue(shown(comments).contains("话术模板很实用，收藏了。"));

        // The playing video stays in its place while the comments reload.
        click(video, R.id.prepare_view);
        // This is a one-element array because the anonymous listener can only capture effectively
        // final locals; it counts how often the player view leaves the window.
        int[] detached = {0};
        ((ViewGroup) video.findViewById(R.id.player_container)).getChildAt(0).addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                detached[0]++;
            }
        });
        click(video, R.id.lin_video_like);
        assertEquals("赞 3", text(video, R.id.tv_video_tab2));
        click(video, R.id.lin_video_coll);
        // This favorite is written with type "8"; the small-video test expects "7" for its own
        // screen.
        assertEquals("8", backend.store.find("favorites", "member_id", myId).get("type").getAsString());
        click(video, R.id.tv_video_follow);
        assertEquals("已关注", text(video, R.id.tv_video_follow));
        // The like on comment 104 is verified through the likes row whose aims_id is the comment
        // id and whose member_id is the logged-in member.
        tap(comments, HomeAppTest.<Info>position(comments, c -> "104".equals(c.getId())), R.id.tv_item_comment_like_num);
        assertEquals(myId, backend.store.find("likes", "aims_id", "104").get("member_id").getAsString());
        // The comment field is opened first, so that ed_video_comm takes the text before the
        // release click sends it.
        click(video, R.id.tv_video_comm);
        ((EditText) video.findViewById(R.id.ed_video_comm)).setText("第二讲什么时候更新？");
        click(video, R.id.tv_video_release);
        assertEquals("4", backend.store.find("comments", "contents", "第二讲什么时候更新？").get("article_id").getAsString());
        assertEquals("评论 2", text(video, R.id.tv_video_tab1));
        click(video, R.id.lin_video_tab2);
        // After the switch to tab2, the same RecyclerView shows the member's nickname, so the list
        // now holds that tab's rows rather than the comments.
        assertTrue(shown(comments).contains("测试0001"));
        assertEquals(0, detached[0]);

        // Opening a column entry finishes this VideoActivity and starts a new one for that video.
        // settle lets the queued work run before isFinishing is checked.
        row(column, 1).performClick();
        settle();
        assertTrue(video.isFinishing());
        assertEquals("生意参谋核心数据怎么看（上）", text(next(video, VideoActivity.class), R.id.tv_video_title));
    }

    @Test
    public void aSmallVideoIsLikedCollectedAndCommentedInItsSheet() {
        JsonObject me = loggedInMember("13900730002");
        String myId = me.get("member_id").getAsString();
        MainActivity main = launch();
        RecyclerView grid = channel(main, "小视频");
        tap(grid, HomeAppTest.<IndexBean>position(grid, row -> "5".equals(row.getId())), R.id.rel_item_small_video_main);
        SmallVideoActivity video = next(main, SmallVideoActivity.class);
        assertEquals("半分钟看懂TikTok Shop入驻流程", text(video, R.id.tv_samll_video_content));
        // The like count toggles with each click, 1 → 2 → 1 → 2, so the member ends in the liked
        // state. Two likes rows for article 5 are therefore expected.
        assertEquals("1", text(video, R.id.tv_samll_video_like));
        click(video, R.id.lin_samll_video_like);
        assertEquals("2", text(video, R.id.tv_samll_video_like));
        click(video, R.id.lin_samll_video_like);
        assertEquals("1", text(video, R.id.tv_samll_video_like));
        click(video, R.id.lin_samll_video_like);
        assertEquals("2", text(video, R.id.tv_samll_video_like));
        assertEquals(2, backend.store.where("likes", l -> "5".equals(l.get("aims_id").getAsString())
                && "article".equals(l.get("aims_type").getAsString())).size());
        click(video, R.id.lin_samll_video_coll);
        // Type "7" here, against "8" for a favorite made from VideoActivity.
        assertEquals("7", backend.store.find("favorites", "member_id", myId).get("type").getAsString());
        click(video, R.id.tv_samll_video_foll);
        assertEquals("已关注", text(video, R.id.tv_samll_video_foll));

        click(video, R.id.lin_samll_video_comm);
        // The comment button opens a separate SmallVideoDetailsActivity, where the comment is
        // typed and released.
        SmallVideoDetailsActivity sheet = next(video, SmallVideoDetailsActivity.class);
        click(sheet, R.id.tv_sm_video_details_comm);
        ((EditText) sheet.findViewById(R.id.ed_sm_video_details_comm)).setText("入驻要多久审核？");
        click(sheet, R.id.tv_sm_video_details_release);
        assertEquals("5", backend.store.find("comments", "contents", "入驻要多久审核？").get("article_id").getAsString());
        assertTrue(shown((RecyclerView) sheet.findViewById(R.id.rec_sm_video_details_content)).contains("入驻要多久审核？"));
        // The member had liked the video last on the previous screen, so this like in the sheet
        // toggles it off. That leaves one likes row for article 5 instead of two.
        click(sheet, R.id.lin_sm_video_details_like);
        assertEquals(1, backend.store.where("likes", l -> "5".equals(l.get("aims_id").getAsString())
                && "article".equals(l.get("aims_type").getAsString())).size());
    }
}
