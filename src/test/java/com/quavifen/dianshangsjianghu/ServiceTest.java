/*
 * Checks the service tab, a service's detail screen and ordering a spec against the rows of
 * backend.store. The tab shows one page per row of service_classes, and each page's list can be
 * re-sorted and opens EBServiceDetailActivity from its rows. The detail is a ViewPager of
 * EBServiceDetaulFragment pages, where index 1 holds the ratings and index 2 the recommendations.
 * Its buy popup turns a chosen spec into an order shown on ConfrimOrderActivity. The search
 * results and the ratings both show 10 rows at first and the rest after a pull.
 */
package com.quavifen.dianshangsjianghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.quavifen.dianshangsjianghu.ui.EBService.activity.EBServiceDetailActivity;
import com.quavifen.dianshangsjianghu.ui.EBService.fragment.EBService2Fragment;
import com.quavifen.dianshangsjianghu.ui.EBService.fragment.EBService3Fragment;
import com.quavifen.dianshangsjianghu.ui.EBService.fragment.EBServiceDetaulFragment;
import com.quavifen.dianshangsjianghu.ui.MainActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.SearchActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.ConfrimOrderActivity;

import org.junit.Test;

/** The service tab, a service's detail and ordering one of its specs. */
public class ServiceTest extends ShopTest {

    @Test
    public void serviceTabSortsACategoryAndOpensAService() {
        MainActivity main = launch();
        main.findViewById(R.id.tv_main_tab3).performClick();
        settle();
        SlidingTabLayout tabs = main.findViewById(R.id.tab_eb_service);
        // One tab is expected for each row in service_classes. The click below goes to the title's
        // parent, the tab cell, as in the search helpers.
        assertEquals(backend.store.table("service_classes").size(), tabs.getTabCount());
        ((View) tabs.getTitleView(1).getParent()).performClick();
        settle();
        // page() is given the fragment class and the page index. The second category lists two
        // services, with "天猫/淘宝店铺全托管代运营" first in its default order.
        View shop = page(main, EBService2Fragment.class, 1).getView();
        RecyclerView list = shop.findViewById(R.id.rec_eb_service);
        assertEquals(2, count(list));
        assertTrue(texts(row(list, 0)).contains("天猫/淘宝店铺全托管代运营"));

        shop.findViewById(R.id.tv_eb_service_sort).performClick();
        settle();
        // The sort button opens a popup held by the main activity. Its row at index 2 sets the
        // label "价格从低到高" and puts the "拼多多店铺诊断与优化方案" service first.
        row(main.findViewById(R.id.rec_popw_course_sort), 2).performClick();
        settle();
        assertEquals("价格从低到高", ((TextView) shop.findViewById(R.id.tv_eb_service_sort)).getText().toString());
        assertTrue(texts(row(list, 0)).contains("拼多多店铺诊断与优化方案"));

        // Row 0 after sorting is opened, so the detail must show the re-sorted first service at
        // 399.00, not the first one of the default order.
        tapInRow(list, 0, R.id.rel_eb_service_main);
        EBServiceDetailActivity detail = next(main, EBServiceDetailActivity.class);
        shown(detail, R.id.tv_course_title);
        assertEquals("拼多多店铺诊断与优化方案", text(detail, R.id.tv_course_title));
        assertEquals("399.00", text(detail, R.id.tv_course_details_price1));
    }

    @Test
    public void serviceSearchLoadsMorePages() {
        // Eleven services containing the keyword are added with ids "801" to "8011" (i = 10 gives
        // "8010"), all in class "2".
        for (int i = 1; i <= 11; i++) {
            add("services", "service_id", "80" + i, "class_id", "2", "member_id", "3", "title", "海报设计套餐" + i,
                    "service_type", "视觉设计", "price", "99.00", "createtime", "2025-06-01 10:00");
        }
        SearchActivity results = search(launch(), R.id.tv_main_tab3, "设计");
        View all = page(results, EBService3Fragment.class, 0).getView();
        RecyclerView list = all.findViewById(R.id.rec_manger);
        // The results show 10 rows at first, and the pull on smar_manger with true loads the next
        // page. Having 12 rows afterwards means the search matches one service beyond the 11
        // added.
        assertEquals(10, count(list));
        pull(all.findViewById(R.id.smar_manger), list, true);
        assertEquals(12, count(list));
    }

    @Test
    public void serviceDetailOrdersTheChosenSpec() {
        JsonObject me = loggedInMember("13900000901");
        MainActivity main = launch();
        main.findViewById(R.id.tv_main_tab3).performClick();
        settle();
        tapInRow(page(main, EBService2Fragment.class, 0).getView().findViewById(R.id.rec_eb_service), 0, R.id.rel_eb_service_main);
        EBServiceDetailActivity detail = next(main, EBServiceDetailActivity.class);
        shown(detail, R.id.tv_course_title);
        assertEquals("天猫/淘宝店铺全托管代运营", text(detail, R.id.tv_course_title));
        assertEquals("代运营", text(detail, R.id.tv_course_remark));

        // The favorite is stored as a favorites row of type "10" for this member, and exactly one
        // such row must exist.
        detail.findViewById(R.id.ll_collect).performClick();
        settle();
        assertEquals("收藏成功", toast());
        assertEquals(1, backend.store.where("favorites", f -> f.get("member_id").getAsString().equals(me.get("member_id").getAsString())
                && f.get("type").getAsString().equals("10")).size());
        detail.findViewById(R.id.ll_service).performClick();
        settle();
        // The contact button opens a dialog, which dialogWith finds by the phone field it
        // contains.
        assertEquals("13800000001", ((TextView) dialogWith(R.id.tv_dialog_contact_phone).findViewById(R.id.tv_dialog_contact_phone)).getText().toString());
        detail.findViewById(R.id.ll_share).performClick();
        settle();
        assertNotNull(detail.findViewById(R.id.tv_dialog_share_wx));
        detail.onBackPressed();
        ((ViewPager) detail.findViewById(R.id.mViewPager)).setCurrentItem(2);
        settle();
        // Page 2 of the detail's ViewPager holds the recommendations, here exactly one: the 拼多多
        // service.
        RecyclerView recommend = page(detail, EBServiceDetaulFragment.class, 2).getView().findViewById(R.id.rec_courese_detailsf2);
        assertEquals(1, count(recommend));
        assertTrue(texts(row(recommend, 0)).contains("拼多多店铺诊断与优化方案"));

        detail.findViewById(R.id.tv_course_details_buy).performClick();
        settle();
        // Pressing confirm before any spec is chosen only shows a prompt toast and starts no other
        // screen.
        detail.findViewById(R.id.tv_popw_service_bt).performClick();
        assertEquals("请选择服务规格", toast());
        RecyclerView specs = detail.findViewById(R.id.rec_popw_service);
        // Choosing the spec at index 1 updates the popup's price to 5999.00 before the order is
        // placed.
        tapInRow(specs, 1, R.id.tv_item_day);
        assertEquals("5999.00", text(detail, R.id.tv_service_buy_price));
        detail.findViewById(R.id.tv_popw_service_bt).performClick();
        settle();
        ConfrimOrderActivity confirm = next(detail, ConfrimOrderActivity.class);
        assertEquals("旗舰版/月", text(confirm, R.id.tv_confirm_order_norms));
        assertEquals("5999.00", text(confirm, R.id.tv_confirm_order_price));
        // The order row is found by the id shown on the confirm screen. It records type "3", the
        // chosen spec as format_id "102", order_status "1" and the logged-in member.
        JsonObject order = backend.store.find("orders", "order_id", text(confirm, R.id.tv_confirm_order_id));
        assertEquals("3", order.get("type").getAsString());
        assertEquals("102", order.get("format_id").getAsString());
        assertEquals("1", order.get("order_status").getAsString());
        assertEquals(me.get("member_id").getAsString(), order.get("member_id").getAsString());
    }

    @Test
    public void serviceRatingsLoadMorePages() {
        JsonObject author = loggedInMember("13900000902");
        for (int i = 1; i <= 12; i++) {
            // Twelve evaluations with ids 701 to 712 are tied to a service through type "3" and
            // aims_id "4". The expression i % 9 + 1 keeps the day a single digit from 1 to 9; for
            // example, i = 9 gives 1 and i = 12 gives 4.
            JsonObject evaluation = add("evaluations", "id", String.valueOf(700 + i), "order_id", "", "member_id",
                    author.get("member_id").getAsString(), "type", "3", "aims_id", "4", "fraction", "5",
                    "content", "第" + i + "场效果很好", "createtime", "2025-06-0" + (i % 9 + 1) + " 10:00");
            evaluation.add("img_list", new com.google.gson.JsonArray());
        }
        MainActivity main = launch();
        main.findViewById(R.id.tv_main_tab3).performClick();
        settle();
        // Row 3 of the first category is expected to be the service the evaluations point at.
        tapInRow(page(main, EBService2Fragment.class, 0).getView().findViewById(R.id.rec_eb_service), 3, R.id.rel_eb_service_main);
        EBServiceDetailActivity detail = next(main, EBServiceDetailActivity.class);
        shown(detail, R.id.tv_course_title);
        assertEquals("专业主播代播（4小时/场）", text(detail, R.id.tv_course_title));
        ((ViewPager) detail.findViewById(R.id.mViewPager)).setCurrentItem(1);
        settle();
        View ratings = page(detail, EBServiceDetaulFragment.class, 1).getView();
        // The header counts all 12 ratings, while the list shows only the first 10.
        assertEquals("全部评价（12）", ((TextView) ratings.findViewById(R.id.tv_course_detailsf_evaluate)).getText().toString());
        RecyclerView list = ratings.findViewById(R.id.rec_courese_detailsf3);
        assertEquals(10, count(list));
        // The pull goes to the detail's own refresh layout, smar_course_details, not to the
        // ratings page.
        pull((ViewGroup) detail.findViewById(R.id.smar_course_details), list, true);
        assertEquals(12, count(list));
        // After both loads the last row, index 11, holds the evaluation added first (id 701).
        assertTrue(texts(row(list, 11)).contains("第1场效果很好"));
    }
}
