/*
 * Exercises questions and answers through the app's screens. It covers opening a question from the
 * 问答 channel or the QA list, answering with a picture, and liking, following and collecting
 * answers. It also covers commenting on an answer, replying in a comment thread, deleting one's
 * own comment, and the ranking with its search. Each step is checked both on screen and in the
 * matching backend.store records: likes, favorites, replies and answer_comments. The helpers open
 * a question by its id from the channel list, fetch the list of a pager page, find the first
 * EditText in a view tree and seed a follow record.
 */
package com.quavifen.dianshangsjianghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.quavifen.dianshangsjianghu.bean.IndexBean;
import com.quavifen.dianshangsjianghu.bean.Info;
import com.quavifen.dianshangsjianghu.bean.ProblemReply;
import com.quavifen.dianshangsjianghu.bean.ReleaseListBean;
import com.quavifen.dianshangsjianghu.ui.MainActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.AnswerDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.AnswerRelActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.ArticleDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.CommentActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.QAListActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Questions and answers (with the comment threads under an answer). */
public class QATest extends HomeAppTest {

    @Test
    public void aQuestionIsAnsweredWithAPictureAndItsAnswersLikedFollowedAndCollected() throws Exception {
        JsonObject me = loggedInMember("13900720001");
        String myId = me.get("member_id").getAsString();
        // Member 2 already follows the logged-in member, so following answer 202's author back
        // shows 互相关注.
        follows("2", myId);
        MainActivity main = launch();
        channel(main, "问答");
        // The answer entry of the 问答 feed page leads to the question list.
        feedPage(main, "问答").getView().findViewById(R.id.lin_home_tab_answer).performClick();
        QAListActivity qa = next(main, QAListActivity.class);
        SlidingTabLayout tabs = qa.findViewById(R.id.tab_qa_list);
        assertEquals("店铺运营", tabs.getTitleView(0).getText().toString());
        RecyclerView questions = page(qa, R.id.vp_qa_list, 0);
        // Rows are found by the bean's problem_id rather than by position, so ordering does not
        // matter.
        int first = HomeAppTest.<ReleaseListBean>position(questions, q -> "1".equals(q.getProblem_id()));
        assertEquals("2个回答", text(row(questions, first), R.id.tv_item_qa_num));
        tap(questions, first, R.id.lin_item_qa_list_main);
        AnswerDetailActivity question = next(qa, AnswerDetailActivity.class);
        assertEquals("淘宝店铺被判定虚假交易，申诉成功率高吗？", text(question, R.id.tv_answer_details_title));
        RecyclerView answers = question.findViewById(R.id.rec_answer_details_content);
        assertEquals(2, answers.getAdapter().getItemCount());

        int byWang = HomeAppTest.<ProblemReply>position(answers, a -> "202".equals(a.getId()));
        // A single like must show 2 and leave exactly one like record by this member for answer
        // 202.
        tap(answers, byWang, R.id.tv_item_currency_like_num);
        assertEquals("2", text(row(answers, byWang), R.id.tv_item_currency_like_num));
        assertEquals(1, backend.store.where("likes", l -> "202".equals(l.get("aims_id").getAsString())
                && myId.equals(l.get("member_id").getAsString())).size());
        tap(answers, byWang, R.id.tv_item_currency_follow);
        assertEquals("互相关注", text(row(answers, byWang), R.id.tv_item_currency_follow));
        click(question, R.id.tv_answer_details_coll);
        // Collecting from the question screen stores a favorite of type 11; collecting an answer
        // gives 13 in the next test.
        assertEquals("11", backend.store.find("favorites", "member_id", myId).get("type").getAsString());

        click(question, R.id.tv_answer_details_to_answer);
        AnswerRelActivity write = next(question, AnswerRelActivity.class);
        // The answer editor is a container, so its first EditText is used.
        EditText field = firstField(write.findViewById(R.id.ed_answer_rel_content));
        field.requestFocus();
        field.setText("先导出违规订单的物流记录");
        // The cursor goes to the end so the picture lands after the text, as the content check
        // expects.
        field.setSelection(field.length());
        deviceFile("shot.png", 40, 30);
        click(write, R.id.iv_answer_rel_img);
        pick(write, 0);
        click(write, R.id.rl_title_bar_right);
        assertTrue(write.isFinishing());
        JsonObject answer = backend.store.find("replies", "member_id", myId);
        assertTrue(answer.get("content").getAsString().startsWith("先导出违规订单的物流记录<img src=\""));
        assertEquals(1, answer.getAsJsonArray("img_list").size());
        // The answer count on screen changes only after the list is pulled to refresh, from 2 to
        // 3.
        pull(question.findViewById(R.id.smar_answer_details), true);
        assertEquals(3, answers.getAdapter().getItemCount());
        assertEquals("3个回答", text(question, R.id.tv_answer_details_num));
    }

    @Test
    public void anAnswerIsReadLikedCollectedAndCommentedAndItsThreadsAnswered() {
        JsonObject me = loggedInMember("13900720002");
        String myId = me.get("member_id").getAsString();
        AnswerDetailActivity question = openQuestion(launch(), "1");
        RecyclerView answers = question.findViewById(R.id.rec_answer_details_content);
        // Tapping answer 201 opens it in the article detail screen under its question's title.
        tap(answers, HomeAppTest.<ProblemReply>position(answers, a -> "201".equals(a.getId())), R.id.lin_home_currency_main);
        ArticleDetailActivity view = next(question, ArticleDetailActivity.class);
        assertEquals("淘宝店铺被判定虚假交易，申诉成功率高吗？", text(view, R.id.tv_article_detail_title));
        assertEquals("赞 0", text(view, R.id.tv_article_detail_tab2));
        click(view, R.id.lin_article_detail_like);
        assertEquals("赞 1", text(view, R.id.tv_article_detail_tab2));
        click(view, R.id.lin_article_detail_coll);
        assertEquals("13", backend.store.find("favorites", "member_id", myId).get("type").getAsString());
        click(view, R.id.tv_article_detail_comm);
        ((EditText) view.findViewById(R.id.ed_article_detail_comm)).setText("证据链这点很关键");
        click(view, R.id.tv_article_detail_release);
        JsonObject comment = backend.store.find("answer_comments", "content", "证据链这点很关键");
        // The comment is stored against reply 201, the answer being viewed.
        assertEquals("201", comment.get("reply_id").getAsString());
        RecyclerView comments = view.findViewById(R.id.rec_article_detail_content);
        assertTrue(shown(comments).contains("证据链这点很关键"));

        // The comment count of comment 301 opens its thread.
        tap(comments, HomeAppTest.<Info>position(comments, c -> "301".equals(c.getId())), R.id.tv_item_comment_num);
        CommentActivity thread = next(view, CommentActivity.class);
        assertEquals("谢谢，物流单号要截图吗？", text(thread, R.id.ed_comment_content));
        RecyclerView replies = thread.findViewById(R.id.rec_comment_content);
        assertTrue(shown(replies).contains("要，带上签收记录。"));
        click(thread, R.id.lin_comment_like);
        assertEquals("1人赞过", text(thread, R.id.tv_comment_likes));
        tap(replies, 0, R.id.tv_item_comment_like_num);
        assertEquals("1", text(row(replies, 0), R.id.tv_item_comment_like_num));
        click(thread, R.id.tv_comment_comm);
        ((EditText) thread.findViewById(R.id.ed_comment_comm)).setText("签收记录也截图了");
        click(thread, R.id.tv_comment_release);
        // A reply in the thread is stored with parent_id 301.
        assertEquals("301", backend.store.find("answer_comments", "content", "签收记录也截图了").get("parent_id").getAsString());
        assertEquals(2, replies.getAdapter().getItemCount());

        // The member's own comment is found by the id the backend gave it.
        int mine = HomeAppTest.<Info>position(comments, c -> c.getId().equals(comment.get("id").getAsString()));
        tap(comments, mine, R.id.rel_item_comment_main);
        CommentActivity own = next(view, CommentActivity.class);
        click(own, R.id.tv_comment_delete);
        // Deleting asks for confirmation in a dialog first.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        settle();
        assertTrue(own.isFinishing());
        // After the delete, the comment record is gone from the store.
        assertEquals(null, backend.store.find("answer_comments", "id", comment.get("id").getAsString()));
    }

    @Test
    public void theRankingListsTheMostAnsweredFirstAndIsSearched() {
        // Runs without logging in.
        MainActivity main = launch();
        channel(main, "问答");
        feedPage(main, "问答").getView().findViewById(R.id.lin_home_tab_list).performClick();
        QAListActivity ranking = next(main, QAListActivity.class);
        assertEquals("总榜", ((SlidingTabLayout) ranking.findViewById(R.id.tab_qa_list)).getTitleView(0).getText().toString());
        RecyclerView top = page(ranking, R.id.vp_qa_list, 0);
        assertEquals(3, top.getAdapter().getItemCount());
        // The ranking puts problem 1 first, the most answered question.
        assertEquals("1", HomeAppTest.<ReleaseListBean>beans(top).get(0).getProblem_id());
        // Ranking rows hide the to-answer button.
        assertEquals(View.GONE, row(top, 0).findViewById(R.id.tv_item_qa_to_answer).getVisibility());

        click(ranking, R.id.rl_title_bar_right);
        SearchActivity search = next(ranking, SearchActivity.class);
        search.getSearchEt().setText("VAT");
        // Search runs from the keyboard's search action and opens a second SearchActivity with the
        // results.
        search.getSearchEt().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchActivity results = next(search, SearchActivity.class);
        RecyclerView found = page(results, R.id.vp_search, 0);
        assertEquals(1, found.getAdapter().getItemCount());
        // Only problem 2 matches VAT.
        assertEquals("2", HomeAppTest.<ReleaseListBean>beans(found).get(0).getProblem_id());
    }

    @Test
    public void anEmptyAnswerIsRefused() {
        loggedInMember("13900720003");
        AnswerDetailActivity question = openQuestion(launch(), "2");
        click(question, R.id.tv_answer_details_to_answer);
        AnswerRelActivity write = next(question, AnswerRelActivity.class);
        // The editor is focused but left empty.
        firstField(write.findViewById(R.id.ed_answer_rel_content)).requestFocus();
        click(write, R.id.rl_title_bar_right);
        assertEquals("请输入回答内容", ShadowToast.getTextOfLatestToast());
        assertTrue(!write.isFinishing());
        // Question 2 still has only its one seeded reply, so nothing was stored.
        assertEquals(1, backend.store.where("replies", r -> "2".equals(r.get("problem_id").getAsString())).size());
    }

    private static AnswerDetailActivity openQuestion(MainActivity main, String id) {
        RecyclerView list = channel(main, "问答");
        // The channel row is matched on its bean's ids against the question id.
        tap(list, HomeAppTest.<IndexBean>position(list, row -> id.equals(row.getIds())), R.id.lin_home_currency_main);
        return next(main, AnswerDetailActivity.class);
    }

    /** The list of the page at this index of the pager with this id. */
    private static RecyclerView page(FragmentActivity activity, int pagerId, int index) {
        // Settles first so the pager's fragments and their views exist.
        settle();
        ViewPager pager = activity.findViewById(pagerId);
        // Each page's list is expected under the id rec_manger in the fragment at this index.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.rec_manger);
    }

    /**
     * Searches depth-first, returning the view itself when it is an EditText, else the first one
     * found among its children in order, or null if there is none.
     */
    private static EditText firstField(View editor) {
        if (editor instanceof EditText) {
            return (EditText) editor;
        }
        if (editor instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) editor).getChildCount(); i++) {
                EditText found = firstField(((ViewGroup) editor).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Seeds a record saying memberId follows other.
     */
    private static void follows(String memberId, String other) {
        JsonObject follow = new JsonObject();
        follow.addProperty("member_id", memberId);
        follow.addProperty("followed_user", other);
        backend.store.add("follows", follow);
    }
}
