/*
 * Drives the app's search screens end to end and checks what they show against rows in
 * backend.store. Each search passes through two SearchActivity instances. The first opens from a
 * screen's search entry, and the keyword is typed there. The second is started with the results
 * and can search again itself. The home search is checked tab by tab and for its history, which is
 * kept newest first and cleared both on screen and in the search_history table. The order and
 * refund searches reached from the Mine tab are fed by orders bought through the service tab, then
 * acted on from their result rows.
 */
package com.quavifen.dianshangsjianghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.quavifen.dianshangsjianghu.ui.EBService.activity.EBServiceDetailActivity;
import com.quavifen.dianshangsjianghu.ui.MainActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.AnswerDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.SearchActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.ApplyRefundActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.ConfrimOrderActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.OrderListActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.OrderRefundActivity;
import com.quavifen.dianshangsjianghu.ui.mine.fragment.OrderListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Search: history, the result tabs of the home search, and the order and refund searches. */
public class SearchTest extends ContentTestBase {

    /** Opens the search of the main screen's tab shown and searches for the key. */
    private static SearchActivity search(MainActivity main, String key) {
        // The main screen's search entry starts the first SearchActivity. The keyword is typed
        // there, and the title bar's right button submits it, which starts a second SearchActivity
        // holding the results.
        tap(main.findViewById(R.id.tv_main_search));
        SearchActivity first = next(main, SearchActivity.class);
        first.getSearchEt().setText(key);
        tap(first.findViewById(R.id.rl_title_bar_right));
        return next(first, SearchActivity.class);
    }

    /** Taps the result tab of that title and returns its list. */
    private static RecyclerView resultTab(SearchActivity results, String title) {
        SlidingTabLayout tabs = results.findViewById(R.id.tab_search);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Tabs are matched by their exact shown title, so a renamed tab makes the loop fall
            // through to the AssertionError below instead of opening some other tab.
            if (tabs.getTitleView(i).getText().toString().equals(title)) {
                // The click goes to the title view's parent, the whole tab cell, rather than to
                // the text itself.
                tap((View) tabs.getTitleView(i).getParent());
                settle();
                ViewPager pager = results.findViewById(R.id.vp_search);
                // The page is read from the adapter at the pager's current item once the tap has
                // settled, so the list belongs to the tab just chosen. Every result page is
                // expected to keep its list under rec_manger.
                View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
                return page.findViewById(R.id.rec_manger);
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Taps the body of a result row, whichever list shows it. */
    private static void open(RecyclerView list, int position) {
        View row = row(list, position);
        // Most result rows have their body at lin_home_currency_main; video rows lack it and use
        // lin_item_video_main instead.
        View body = row.findViewById(R.id.lin_home_currency_main);
        tap(body != null ? body : row.findViewById(R.id.lin_item_video_main));
    }

    @Test
    public void theHomeSearchShowsEachKindInItsTab() {
        loggedInMember("13900000801");
        MainActivity main = launch();
        SearchActivity results = search(main, "直播");
        // A blank search on the results only asks for a keyword; the tabs go on searching "直播".
        results.getSearchEt().setText("");
        tap(results.findViewById(R.id.rl_title_bar_right));
        assertEquals(results.getString(R.string.search_null_str), ShopTest.toast());
        // The 综合 tab mixes kinds, so both a question and a video containing the keyword must
        // appear, while "新店冷启动", which lacks the keyword, must not.
        String all = rows(resultTab(results, "综合"));
        assertTrue(all, all.contains("直播间在线人数一直卡在几十人，该怎么突破？") && all.contains("直播间话术拆解：三分钟留住新进观众"));
        assertFalse(all.contains("新店冷启动"));
        RecyclerView videos = resultTab(results, "视频");
        assertEquals(1, videos.getAdapter().getItemCount());
        assertTrue(texts(videos).contains("直播间话术拆解"));
        RecyclerView questions = resultTab(results, "问答");
        assertEquals(1, questions.getAdapter().getItemCount());
        open(questions, 0);
        // The single question found opens AnswerDetailActivity with its id passed as the "id"
        // string extra, here "3".
        assertEquals("3", next(results, AnswerDetailActivity.class).getIntent().getStringExtra("id"));
        String courses = rows(resultTab(results, "课程"));
        assertTrue(courses, courses.contains("直播带货话术30讲") && courses.contains("直播间搭建与灯光布置")
                && courses.contains("TikTok Shop跨境实操课"));
        assertTrue(texts(resultTab(results, "服务")).contains("专业主播代播"));
        String jobs = rows(resultTab(results, "招聘"));
        assertTrue(jobs, jobs.contains("带货主播，底薪+提成") && jobs.contains("江湖供应链（广州）有限公司"));
        String users = texts(resultTab(results, "用户"));
        // No user matches the keyword, so the users tab shows the home_empty_search text instead
        // of rows.
        assertTrue(users, users.contains(results.getString(R.string.home_empty_search)));

        // Not interested in a video of the video results: it leaves the list.
        videos = resultTab(results, "视频");
        // The list was fetched again just above because switching tabs changed the pager's current
        // page since the first lookup. Tapping the row's close mark opens a choice list on the
        // results activity.
        tap(row(videos, 0).findViewById(R.id.iv_item_video_close));
        settle();
        // The first entry of rec_close_main1 is tapped, after which the only video row must be
        // gone.
        RecyclerView choices = results.findViewById(R.id.rec_close_main1);
        tap(row(choices, 0));
        settle();
        assertEquals(0, count(videos));
    }

    @Test
    public void theHistoryKeepsTheLatestSearchesFirstUntilCleared() {
        JsonObject me = loggedInMember("13900000802");
        MainActivity main = launch();
        SearchActivity results = search(main, "直播");
        results.getSearchEt().setText("运营");
        // Searching again from the results screen counts as a search of its own, so both keywords
        // go into the history.
        tap(results.findViewById(R.id.rl_title_bar_right));
        settle();
        // "运营" matches a user, so the users tab lists a name here rather than the empty message.
        assertTrue(rows(resultTab(results, "用户")).contains("运营阿珍"));

        tap(main.findViewById(R.id.tv_main_search));
        SearchActivity first = next(main, SearchActivity.class);
        RecyclerView history = first.findViewById(R.id.rec_search_his);
        // The history holds one keyword per row, newest first. "运营" was searched last, so it comes
        // before "直播".
        assertEquals("运营\n直播\n", rows(history));
        // Row 1 is the older keyword. Tapping it runs that search at once, starting a results
        // screen with the keyword already in its field.
        tap(row(history, 1));
        assertEquals("直播", next(first, SearchActivity.class).getSearchEt().getText().toString());

        tap(main.findViewById(R.id.tv_main_search));
        first = next(main, SearchActivity.class);
        history = first.findViewById(R.id.rec_search_his);
        // Searching "直播" again moves it to the front without adding a second row, so the history
        // still has exactly two entries.
        assertEquals("a keyword searched again comes first", "直播\n运营\n", rows(history));
        tap(first.findViewById(R.id.tv_search_clear));
        settle();
        assertEquals(0, history.getAdapter().getItemCount());
        String id = me.get("member_id").getAsString();
        // Clearing also removes the member's rows from the search_history table, matched by
        // member_id, not only the rows shown.
        assertTrue(backend.store.where("search_history", h -> id.equals(h.get("member_id").getAsString())).isEmpty());
    }

    /** Orders the first spec of a service from the service tab; returns the order's id. */
    private static String buyService(String title) {
        MainActivity main = launch();
        tap(main.findViewById(R.id.tv_main_tab3));
        settle();
        RecyclerView services = main.findViewById(R.id.rec_eb_service);
        // Rows are compared by their full text, and the first row containing the title is opened
        // before the loop stops. If none matches, nothing is tapped and no detail screen is
        // started.
        for (int i = 0; i < services.getAdapter().getItemCount(); i++) {
            if (texts(row(services, i)).contains(title)) {
                tap(row(services, i).findViewById(R.id.rel_eb_service_main));
                break;
            }
        }
        EBServiceDetailActivity detail = next(main, EBServiceDetailActivity.class);
        // The detail fills in its content after it opens, so buying waits until the title text is
        // non-empty.
        waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_course_title)).length() > 0);
        tap(detail.findViewById(R.id.tv_course_details_buy));
        settle();
        // The buy button opens a spec popup, and the first spec is chosen before confirming.
        // Without a chosen spec the confirm only shows a prompt, as ServiceTest checks.
        tap(row(detail.findViewById(R.id.rec_popw_service), 0).findViewById(R.id.tv_item_day));
        tap(detail.findViewById(R.id.tv_popw_service_bt));
        settle();
        // The order already exists by the time ConfrimOrderActivity shows, so its id is read from
        // that screen.
        return ((TextView) next(detail, ConfrimOrderActivity.class).findViewById(R.id.tv_confirm_order_id)).getText().toString();
    }

    /** Opens an entry of the Mine tab (orders or refunds), then its search screen. */
    private static SearchActivity searchOfMine(int entry) {
        MainActivity main = launch();
        tap(main.findViewById(R.id.tv_main_tab5));
        tap(main.findViewById(entry));
        // The refund entry (tv_mine2_bt4) opens ApplyRefundActivity, and any other entry is taken
        // to open OrderListActivity. Either list has its search behind the title bar's right
        // button.
        Activity list = entry == R.id.tv_mine2_bt4 ? next(main, ApplyRefundActivity.class) : next(main, OrderListActivity.class);
        tap(list.findViewById(R.id.rl_title_bar_right));
        return next(list, SearchActivity.class);
    }

    /** Searches for the key on a search screen and follows it to the results. */
    private static SearchActivity results(SearchActivity first, String key) {
        first.getSearchEt().setText(key);
        tap(first.findViewById(R.id.rl_title_bar_right));
        return next(first, SearchActivity.class);
    }

    @Test
    public void ordersAndRefundsAreFoundByTitleAndCancelledFromTheResults() {
        loggedInMember("13900000803");
        // Both services are only ordered, not paid; only the second order's row is changed below.
        String unpaid = buyService("拼多多店铺诊断");
        String paid = buyService("欧洲VAT注册");
        // What a payment, which the stand-in never makes, would have done.
        backend.store.find("orders", "order_id", paid).addProperty("order_status", "2");
        backend.store.find("orders", "order_id", paid).addProperty("pay_ms", System.currentTimeMillis());

        // Only the first order's title contains "拼多多", so exactly one row is found.
        SearchActivity orders = results(searchOfMine(R.id.tv_mine2_bt1), "拼多多");
        RecyclerView found = orders.findViewById(R.id.rec_search_value);
        assertEquals(1, count(found));
        // The row's button is found by its text, order_bt2_str, and its confirm dialog is
        // accepted. The row then leaves the results, and the order's status in backend.store ends
        // as "0".
        tap(withText(row(found, 0), orders.getString(R.string.order_bt2_str)));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        settle();
        assertEquals(0, count(found));
        assertEquals("0", backend.store.find("orders", "order_id", unpaid).get("order_status").getAsString());

        // A refund asked for the paid order, then found and withdrawn from the refund search.
        MainActivity main = launch();
        tap(main.findViewById(R.id.tv_main_tab5));
        tap(main.findViewById(R.id.tv_mine2_bt2));
        OrderListActivity bought = next(main, OrderListActivity.class);
        RecyclerView list = null;
        for (Fragment page : bought.getSupportFragmentManager().getFragments()) {
            // The order list holds several OrderListFragment pages, told apart by their "type"
            // argument. The one with "2", the status set on the paid order above, must list that
            // order as row 0. If no page matches, list stays null.
            if (page instanceof OrderListFragment && "2".equals(page.getArguments().getString("type"))) {
                list = page.getView().findViewById(R.id.rec_manger);
            }
        }
        // tv_item_order_list_bt4 on the paid order's row opens OrderRefundActivity.
        tap(row(list, 0).findViewById(R.id.tv_item_order_list_bt4));
        OrderRefundActivity refund = next(bought, OrderRefundActivity.class);
        ((EditText) refund.findViewById(R.id.ed_order_refund_content)).setText("资料准备不齐");
        ((EditText) refund.findViewById(R.id.ed_order_refund_phone)).setText("13900000803");
        tap(refund.findViewById(R.id.tv_order_refund_sumbit));
        settle();
        // The refund row is looked up by the paid order's id before the withdrawal, and its status
        // is read again afterwards.
        JsonObject asked = backend.store.find("refunds", "order_id", paid);
        SearchActivity refundSearch = searchOfMine(R.id.tv_mine2_bt4);
        assertEquals("each search screen keeps its own history", 0, count(refundSearch.findViewById(R.id.rec_search_his)));
        SearchActivity refunds = results(refundSearch, "VAT");
        found = refunds.findViewById(R.id.rec_search_value);
        assertEquals(1, count(found));
        // On a refund result the withdraw button is tv_item_order_list_bt1. After its confirm
        // dialog, the refund's status in backend.store becomes "3".
        tap(row(found, 0).findViewById(R.id.tv_item_order_list_bt1));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        settle();
        assertEquals("3", asked.get("status").getAsString());
        assertEquals("the withdrawn refund leaves the results", 0, count(found));
        // The order search's history holds only its own keyword, because "VAT" was searched on the
        // refund search, which keeps a separate history.
        assertEquals("拼多多\n", rows(searchOfMine(R.id.tv_mine2_bt1).findViewById(R.id.rec_search_his)));
    }
}
