/*
 * Drives the article detail screen and its comment thread against the backend store that the
 * screens read and write, and checks both what the views show and the records the store holds
 * afterwards. Each test opens article 7 from the recommended channel through openArticle, either
 * as a logged-in member or as a guest, then clicks views and asserts. The store is shared with the
 * screens: the tests seed comments with comment, count rows before acting, and look up records
 * after a click to prove that it reached the backend. The steps inside one test depend on each
 * other, because later assertions use the comments, likes and favourites that earlier steps
 * create.
 */
package com.quavifen.dianshangsjianghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavifen.dianshangsjianghu.bean.IndexBean;
import com.quavifen.dianshangsjianghu.bean.Info;
import com.quavifen.dianshangsjianghu.bean.Info3;
import com.quavifen.dianshangsjianghu.ui.MainActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.ArticleDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.CommentActivity;
import com.quavifen.dianshangsjianghu.ui.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The article detail, the comment thread. */
public class ArticleTest extends HomeAppTest {

    @Test
    public void anArticleIsReadCommentedWithAPictureLikedCollectedAndItsAuthorFollowed() throws Exception {
        JsonObject me = loggedInMember("13900710001");
        String myId = me.get("member_id").getAsString();
        // Counts the comments already stored for article 7, so the tab label can be checked as "评论
        // " plus that count, and again plus one after posting, without fixing the seeded number in
        // the test.
        int before = backend.store.where("comments", c -> "7".equals(c.get("article_id").getAsString())).size();
        ArticleDetailActivity detail = openArticle(launch(), "7");
        assertEquals("大促复盘模板：把GMV拆到每一个环节", text(detail, R.id.tv_article_detail_title_top));
        assertEquals("江湖老李", text(detail, R.id.tv_article_detail_name));
        assertEquals("评论 " + before, text(detail, R.id.tv_article_detail_tab1));
        RecyclerView comments = detail.findViewById(R.id.rec_article_detail_content);

        click(detail, R.id.tv_article_detail_comm);
        ((EditText) detail.findViewById(R.id.ed_article_detail_comm)).setText("复盘模板已收藏");
        // The picture file is made before the picture button opens the picker, so pick(detail, 0)
        // chooses it as the first item.
        deviceFile("shot.png", 40, 30);
        click(detail, R.id.iv_article_detail_pic);
        pick(detail, 0);
        RecyclerView pics = detail.findViewById(R.id.rec_article_detail_comm_pics);
        // One picked image gives exactly one thumbnail in the list of pictures waiting to be sent.
        assertEquals(1, pics.getAdapter().getItemCount());
        click(detail, R.id.tv_article_detail_release);
        JsonObject comment = backend.store.find("comments", "contents", "复盘模板已收藏");
        assertEquals(myId, comment.get("member_id").getAsString());
        // The stored comment carries that one image in img_list, which shows the picture was sent
        // together with the text.
        assertEquals(1, comment.getAsJsonArray("img_list").size());
        assertEquals("评论 " + (before + 1), text(detail, R.id.tv_article_detail_tab1));
        assertTrue(texts(row(comments, 0)).contains("复盘模板已收藏"));
        // Posting empties the waiting pictures, so the reply posted next carries no image.
        assertEquals(0, pics.getAdapter().getItemCount());

        // Comment 103 is found by id rather than by a fixed row, because the new comment now sits
        // at row 0 and has moved the seeded rows down.
        int zhen = HomeAppTest.<Info>position(comments, c -> "103".equals(c.getId()));
        tap(comments, zhen, R.id.tv_item_comment_like_num);
        assertEquals("1", text(row(comments, zhen), R.id.tv_item_comment_like_num));
        assertEquals(myId, backend.store.find("likes", "aims_id", "103").get("member_id").getAsString());
        // Tapping a row's reply count here turns the composer into a reply to that comment, as the
        // hint shows; the next release stores parent_id 103.
        tap(comments, zhen, R.id.tv_item_comment_num);
        assertEquals("回复运营阿珍...", ((EditText) detail.findViewById(R.id.ed_article_detail_comm)).getHint().toString());
        ((EditText) detail.findViewById(R.id.ed_article_detail_comm)).setText("五百元起步");
        click(detail, R.id.tv_article_detail_release);
        assertEquals("103", backend.store.find("comments", "contents", "五百元起步").get("parent_id").getAsString());
        // The position is looked up again because the list reloads after posting.
        zhen = HomeAppTest.<Info>position(comments, c -> "103".equals(c.getId()));
        assertEquals("1回复", text(row(comments, zhen), R.id.tv_item_comment_num));

        // Liking the article raises the likes tab to 1; opening that tab makes the same list show
        // the likers, which include this member's entry.
        click(detail, R.id.lin_article_detail_like);
        assertEquals("赞 1", text(detail, R.id.tv_article_detail_tab2));
        click(detail, R.id.lin_article_detail_tab2);
        assertTrue(shown(comments).contains("测试0001"));
        // Collecting toggles: the first click stores a favourite of type 2 and the second removes
        // it, so the lookup then finds no row.
        click(detail, R.id.lin_article_detail_coll);
        assertEquals("2", backend.store.find("favorites", "member_id", myId).get("type").getAsString());
        click(detail, R.id.lin_article_detail_coll);
        assertNull(backend.store.find("favorites", "member_id", myId));
        // Following the author changes the button text and stores a follow whose followed_user is
        // 1.
        click(detail, R.id.tv_article_detail_follow);
        assertEquals("已关注", text(detail, R.id.tv_article_detail_follow));
        assertEquals("1", backend.store.find("follows", "member_id", myId).get("followed_user").getAsString());
    }

    @Test
    public void aGuestReadsButMustLogInToLikeAndAGoneArticleShowsEmpty() {
        MainActivity main = launch();
        ArticleDetailActivity detail = openArticle(main, "7");
        // A guest gets no follow button at all.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_article_detail_follow).getVisibility());
        click(detail, R.id.lin_article_detail_like);
        // A guest's like does not reach the store; it starts the login screen instead.
        assertEquals(LoginActivity.class.getName(), started(detail).getComponent().getClassName());

        RecyclerView list = channel(main, "推荐");
        // The row position of article 8 is taken while the list still shows it, so removing the
        // record afterwards makes only the detail load fail.
        int at = HomeAppTest.<IndexBean>position(list, row -> "8".equals(row.getId()));
        backend.store.remove("articles", backend.store.find("articles", "article_id", "8"));
        tap(list, at, R.id.lin_home_currency_main);
        ArticleDetailActivity gone = next(main, ArticleDetailActivity.class);
        // The detail screen shows its empty view and a toast when the article no longer exists.
        assertEquals(View.VISIBLE, gone.findViewById(R.id.inc_article_empty).getVisibility());
        assertEquals("内容不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCommentThreadIsRepliedToAndLiked() {
        JsonObject me = loggedInMember("13900710002");
        String myId = me.get("member_id").getAsString();
        ArticleDetailActivity detail = openArticle(launch(), "7");
        RecyclerView comments = detail.findViewById(R.id.rec_article_detail_content);
        // Here the same tap on the reply count, made on comment 101, which already has reply 102,
        // opens the thread screen.
        tap(comments, HomeAppTest.<Info>position(comments, c -> "101".equals(c.getId())), R.id.tv_item_comment_num);
        CommentActivity thread = next(detail, CommentActivity.class);
        assertEquals("冷启动期的评价怎么做比较稳妥？", text(thread, R.id.ed_comment_content));
        assertEquals("1人赞过", text(thread, R.id.tv_comment_likes));
        // The delete action stays hidden because this member did not write comment 101.
        assertEquals(View.GONE, thread.findViewById(R.id.tv_comment_delete).getVisibility());
        RecyclerView replies = thread.findViewById(R.id.rec_comment_content);
        assertTrue(shown(replies).contains("老客回访加晒图返现，别刷。"));

        // Liking the head comment raises both the summary and the counter from 1 to 2.
        click(thread, R.id.lin_comment_like);
        assertEquals("2人赞过", text(thread, R.id.tv_comment_likes));
        assertEquals("2", text(thread, R.id.tv_comment_like_num));
        // Row 0 of the replies is reply 102, as the aims_id of the stored like shows.
        tap(replies, 0, R.id.tv_item_comment_like_num);
        assertEquals("1", text(row(replies, 0), R.id.tv_item_comment_like_num));
        assertEquals(myId, backend.store.find("likes", "aims_id", "102").get("member_id").getAsString());

        click(thread, R.id.tv_comment_comm);
        ((EditText) thread.findViewById(R.id.ed_comment_comm)).setText("同意，别刷单");
        click(thread, R.id.tv_comment_release);
        assertEquals("101", backend.store.find("comments", "contents", "同意，别刷单").get("parent_id").getAsString());
        // Two replies now: the seeded 102 and the one just posted.
        assertEquals(2, replies.getAdapter().getItemCount());
        // Tapping a reply's own reply count aims the composer at that reply, so the next comment
        // is stored with parent_id 102.
        tap(replies, HomeAppTest.<Info3>position(replies, c -> "102".equals(c.getId())), R.id.tv_item_comment_num);
        ((EditText) thread.findViewById(R.id.ed_comment_comm)).setText("晒图返现要合规");
        click(thread, R.id.tv_comment_release);
        assertEquals("102", backend.store.find("comments", "contents", "晒图返现要合规").get("parent_id").getAsString());
    }

    @Test
    public void onlyTheAuthorDeletesACommentAndItsRepliesGoWithIt() {
        JsonObject me = loggedInMember("13900710003");
        // A top-level comment by this member (parent "0") plus a reply by member 2 under it, so
        // deleting the parent can be checked to take the child with it.
        JsonObject mine = comment("7", "0", me.get("member_id").getAsString(), "我的旧评论");
        JsonObject answer = comment("7", mine.get("id").getAsString(), "2", "回复旧评论");
        ArticleDetailActivity detail = openArticle(launch(), "7");
        RecyclerView comments = detail.findViewById(R.id.rec_article_detail_content);
        // Tapping the row body, not the reply count, opens the thread.
        tap(comments, HomeAppTest.<Info>position(comments, c -> c.getId().equals(mine.get("id").getAsString())), R.id.rel_item_comment_main);
        CommentActivity thread = next(detail, CommentActivity.class);
        assertEquals(View.VISIBLE, thread.findViewById(R.id.tv_comment_delete).getVisibility());
        click(thread, R.id.tv_comment_delete);
        // Confirms the delete dialog; settle lets the delete request finish before the checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        settle();
        assertTrue(thread.isFinishing());
        assertNull(backend.store.find("comments", "id", mine.get("id").getAsString()));
        assertNull(backend.store.find("comments", "id", answer.get("id").getAsString()));
    }

    /** A comment someone made earlier. */
    private static JsonObject comment(String articleId, String parentId, String memberId, String text) {
        JsonObject comment = new JsonObject();
        // The id comes from the store, and callers read it back to link replies and to find the
        // row.
        comment.addProperty("id", backend.store.newId());
        comment.addProperty("article_id", articleId);
        comment.addProperty("parent_id", parentId);
        comment.addProperty("member_id", memberId);
        comment.addProperty("contents", text);
        // An empty img_list is set, since code that reads comments asks for that array.
        comment.add("img_list", new JsonArray());
        comment.addProperty("createtime", "2099-01-01 08:00");
        // The comment is stored before any screen opens, so the screen's first load includes it.
        backend.store.add("comments", comment);
        return comment;
    }

    private static ArticleDetailActivity openArticle(MainActivity main, String id) {
        RecyclerView list = channel(main, "推荐");
        // The row is found by article id, because its place in the channel depends on what the
        // store holds.
        tap(list, HomeAppTest.<IndexBean>position(list, row -> id.equals(row.getId())), R.id.lin_home_currency_main);
        return next(main, ArticleDetailActivity.class);
    }

}
