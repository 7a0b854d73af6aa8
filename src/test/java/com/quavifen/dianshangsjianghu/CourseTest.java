/*
 * Drives the course tab, the group-offer list, course search, the course detail screen with its
 * four pages, taking a free course, and the chapter reader with its catalogue popup. Tests reach
 * each screen with helpers such as page, next, openCourse and pull, and then assert on both the
 * views and the store's orders, course_learns and favorites records. Data added with add or
 * chapter before a screen opens is part of its first load; data added afterwards shows only after
 * a pull to refresh or a load-more. pull takes false to refresh and true to load more, and count
 * reports how many rows a list holds.
 */
package com.quavifen.dianshangsjianghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import com.flyco.tablayout.SlidingTabLayout;
import com.quavifen.dianshangsjianghu.ui.MainActivity;
import com.quavifen.dianshangsjianghu.ui.course.activity.CourseDetailActivity;
import com.quavifen.dianshangsjianghu.ui.course.activity.CourseDiscountActivity;
import com.quavifen.dianshangsjianghu.ui.course.activity.CourseFileDetailActivity;
import com.quavifen.dianshangsjianghu.ui.course.fragment.Course2Fragment;
import com.quavifen.dianshangsjianghu.ui.course.fragment.Course3Fragment;
import com.quavifen.dianshangsjianghu.ui.course.fragment.CourseDetaulFragment;
import com.quavifen.dianshangsjianghu.ui.home.activity.SearchActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.HomePageActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.ConfrimOrderActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.PayResultActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The course tab, a course's detail, study and chapter reader. */
public class CourseTest extends ShopTest {

    @Test
    public void courseTabSortsACategoryAndOpensACourse() {
        MainActivity main = launch();
        main.findViewById(R.id.tv_main_tab2).performClick();
        settle();
        SlidingTabLayout tabs = main.findViewById(R.id.tab_course);
        // The course tab shows one tab for each stored course class.
        assertEquals(backend.store.table("course_classes").size(), tabs.getTabCount());
        ((View) tabs.getTitleView(1).getParent()).performClick();
        settle();
        View shop = page(main, Course2Fragment.class, 1).getView();
        RecyclerView list = shop.findViewById(R.id.rec_course);
        assertEquals("综合排序", ((android.widget.TextView) shop.findViewById(R.id.tv_course_sort)).getText().toString());
        assertTrue(texts(row(list, 0)).contains("淘宝开店从0到1"));
        // The chosen class holds two courses, shown in the default order.
        assertEquals(2, count(list));

        shop.findViewById(R.id.tv_course_sort).performClick();
        settle();
        RecyclerView sorts = main.findViewById(R.id.rec_popw_course_sort);
        // Row 3 of the sort popup is the price-ascending choice: the label changes and the cheaper
        // course moves to row 0.
        row(sorts, 3).performClick();
        settle();
        assertEquals("价格从低到高", ((android.widget.TextView) shop.findViewById(R.id.tv_course_sort)).getText().toString());
        assertTrue(texts(row(list, 0)).contains("拼多多爆款打造实战"));

        row(list, 0).findViewById(R.id.lin_item_main).performClick();
        CourseDetailActivity detail = next(main, CourseDetailActivity.class);
        assertEquals("拼多多爆款打造实战", text(detail, R.id.tv_course_title));
        // The bottom bar of the opened detail shows the course price.
        assertTrue(texts(detail.findViewById(R.id.ll_bottom1)).contains("¥99.00"));
    }

    @Test
    public void specialListShowsOneTypeOfCourse() {
        MainActivity main = launch();
        main.findViewById(R.id.tv_main_tab2).performClick();
        settle();
        // The second shortcut on the first page opens a list that shows only one type of course;
        // the course added below is type "2" and joins it.
        page(main, Course2Fragment.class, 0).getView().findViewById(R.id.tv_course_tab2).performClick();
        CourseDiscountActivity groups = next(main, CourseDiscountActivity.class);
        RecyclerView list = groups.findViewById(R.id.rec_course_discount);
        assertEquals(2, count(list));
        assertTrue(texts(row(list, 0)).contains("拼多多爆款打造实战"));
        assertTrue(texts(row(list, 1)).contains("电商主图与详情页设计"));

        // A group course published meanwhile shows after a pull to refresh.
        add("courses", "course_id", "960", "class_id", "5", "member_id", "3", "title", "详情页文案拼团课", "type", "2",
                "price", "39.00", "original_price", "99.00", "user_num", "2", "createtime", "2025-06-03 10:00");
        // false asks for a refresh, which reloads the list and brings in the new course: 2 becomes
        // 3.
        pull(groups.findViewById(R.id.smar_course_discount), list, false);
        assertEquals(3, count(list));
    }

    @Test
    public void courseSearchFindsByKeywordAndLoadsMore() {
        // Eleven matching courses are added, so the search results exceed one page of 10: the
        // first load shows 10, one load-more brings all 14 matches, and a further load-more adds
        // nothing.
        for (int i = 1; i <= 11; i++) {
            add("courses", "course_id", "90" + i, "class_id", "3", "member_id", "2", "title", "直播复盘第" + i + "讲",
                    "type", "1", "price", "9.00", "original_price", "9.00", "createtime", "2025-06-01 10:00");
        }
        SearchActivity results = search(launch(), R.id.tv_main_tab2, "直播");
        Course3Fragment all = page(results, Course3Fragment.class, 0);
        RecyclerView list = all.getView().findViewById(R.id.rec_manger);
        assertEquals(10, count(list));
        pull(all.getView().findViewById(R.id.smar_manger), list, true);
        assertEquals(14, count(list));
        pull((ViewGroup) all.getView().findViewById(R.id.smar_manger), list, true);
        assertEquals(14, count(list));
    }

    @Test
    public void courseDetailShowsItsTabsCollectsAndGivesTheSellersContact() {
        JsonObject me = loggedInMember("13900000801");
        JsonObject course = backend.store.find("courses", "title", "淘宝开店从0到1：新手店铺运营全流程");
        // Three pictures are appended to the stored course before it opens, so its banner holds
        // three and the counter reads 1/3.
        for (int i = 1; i <= 3; i++) {
            JsonObject picture = new JsonObject();
            picture.addProperty("s_url", "course" + i + ".png");
            course.getAsJsonArray("img_list").add(picture);
        }
        CourseDetailActivity detail = openCourse("淘宝开店从0到1").get();
        assertEquals("淘宝开店从0到1：新手店铺运营全流程", text(detail, R.id.tv_course_title));
        // The picture counter starts at the first of the three.
        assertEquals("1/3", text(detail, R.id.tv_banner_num));
        assertEquals("199.00", text(detail, R.id.tv_course_details_price1));
        ViewPager tabs = detail.findViewById(R.id.mViewPager);

        tabs.setCurrentItem(1);
        settle();
        RecyclerView catalogue = page(detail, CourseDetaulFragment.class, 1).getView().findViewById(R.id.rec_courese_detailsf2);
        assertEquals(3, count(catalogue));
        assertTrue(texts(row(catalogue, 1)).contains("商品上新与标题优化"));
        // Row 1 is a paid chapter that is not bought: its lock shows, and tapping it only gives a
        // toast.
        assertEquals(View.VISIBLE, row(catalogue, 1).findViewById(R.id.iv_item_course_catalog_lock).getVisibility());
        tapInRow(catalogue, 1, R.id.rel_item_course_catalog_main);
        assertEquals("请先购买课程", toast());

        tabs.setCurrentItem(2);
        settle();
        View ratings = page(detail, CourseDetaulFragment.class, 2).getView();
        // This course has no ratings yet, so the count reads 0.
        assertEquals("全部评价（0）", ((TextView) ratings.findViewById(R.id.tv_course_detailsf_evaluate)).getText().toString());
        tabs.setCurrentItem(3);
        settle();
        RecyclerView recommend = page(detail, CourseDetaulFragment.class, 3).getView().findViewById(R.id.rec_courese_detailsf2);
        // The recommendation page lists one other course.
        assertEquals(1, count(recommend));
        assertTrue(texts(row(recommend, 0)).contains("拼多多爆款打造实战"));

        detail.findViewById(R.id.ll_collect).performClick();
        settle();
        assertEquals("收藏成功", toast());
        // Collecting toggles one favourite of type "9" with aims_id "1": the count goes to 1 and
        // back to 0.
        assertEquals(1, favourites(me, "9", "1"));
        detail.findViewById(R.id.ll_collect).performClick();
        settle();
        assertEquals(0, favourites(me, "9", "1"));

        detail.findViewById(R.id.ll_service).performClick();
        settle();
        Dialog contact = dialogWith(R.id.tv_dialog_contact_phone);
        // The contact dialog shows the seller's phone number.
        assertEquals("13800000001", ((TextView) contact.findViewById(R.id.tv_dialog_contact_phone)).getText().toString());

        detail.findViewById(R.id.ll_home).performClick();
        Intent owner = shadowOf(detail).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), owner.getComponent().getClassName());
        // The home button opens the owner's page with id "1".
        assertEquals("1", owner.getStringExtra("id"));
    }

    @Test
    public void aFreeCourseIsTakenWithoutPaymentThenStudied() {
        JsonObject me = loggedInMember("13900000802");
        // The controller is kept so that returnTo can bring the detail screen back after the order
        // and study screens, and its button text is read again each time.
        ActivityController<CourseDetailActivity> course = openCourse("短视频带货入门");
        CourseDetailActivity detail = course.get();
        detail.findViewById(R.id.tv_course_details_buy).performClick();
        settle();
        ConfrimOrderActivity confirm = next(detail, ConfrimOrderActivity.class);
        // A free course costs 0.00 and the list of payment methods is hidden.
        assertEquals("0.00", text(confirm, R.id.tv_confirm_order_price));
        assertEquals(View.GONE, confirm.findViewById(R.id.mRecycler).getVisibility());
        confirm.findViewById(R.id.tv_confirm_order_bt).performClick();
        settle();
        JsonObject order = backend.store.find("orders", "order_id", text(confirm, R.id.tv_confirm_order_id));
        // Confirming stores the order already with order_status "2", without a payment step.
        assertEquals("2", order.get("order_status").getAsString());
        assertEquals(me.get("member_id").getAsString(), order.get("member_id").getAsString());

        // Nothing was paid: the result shows the order as the stand-in keeps it.
        PayResultActivity result = next(confirm, PayResultActivity.class);
        // The result screen shows the pay_time that the stored order holds.
        assertEquals(order.get("pay_time").getAsString(), text(result, R.id.tv_pay_result_time));
        assertEquals("短视频带货入门：脚本与剪辑", text(result, R.id.tv_pay_result_title));

        returnTo(course);
        // Once taken, the button offers to start studying; after one study it offers to continue.
        assertEquals("开始学习", text(detail, R.id.tv_course_details_buy));
        detail.findViewById(R.id.tv_course_details_buy).performClick();
        settle();
        // Chapter 1 is a video: it plays in the header and the study is recorded.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.jzd_course_detail).getVisibility());
        JsonObject progress = backend.store.find("course_learns", "member_id", me.get("member_id").getAsString());
        // Studying records chapter 1 as the member's progress.
        assertEquals("1", progress.get("chapter_num").getAsString());
        returnTo(course);
        assertEquals("继续学习", text(detail, R.id.tv_course_details_buy));
    }

    @Test
    public void theReaderOpensFreeChaptersAndRefusesPaidOnes() {
        loggedInMember("13900000803");
        CourseDetailActivity detail = openCourse("淘宝开店从0到1").get();
        ((ViewPager) detail.findViewById(R.id.mViewPager)).setCurrentItem(1);
        settle();
        RecyclerView catalogue = page(detail, CourseDetaulFragment.class, 1).getView().findViewById(R.id.rec_courese_detailsf2);
        // Row 0 is a free chapter, so the reader opens on it.
        tapInRow(catalogue, 0, R.id.rel_item_course_catalog_main);
        CourseFileDetailActivity reader = next(detail, CourseFileDetailActivity.class);
        assertEquals("开店准备与类目选择", text(reader, R.id.tv_course_filed_title));
        assertTrue(text(reader, R.id.tv_course_filed_content).contains("本章讲解要点"));

        // Moving to the paid chapter 2 is refused with a toast and the title stays on chapter 1.
        reader.findViewById(R.id.tv_course_filed_next).performClick();
        settle();
        assertEquals("请先购买课程", toast());
        assertEquals("开店准备与类目选择", text(reader, R.id.tv_course_filed_title));
        // Going back from the first chapter gives a toast instead.
        reader.findViewById(R.id.tv_course_filed_last).performClick();
        settle();
        assertEquals("已经是第一章了", toast());

        // Back at chapter 1, the catalogue picks chapter 1 again.
        reader.findViewById(R.id.tv_course_filed_next).performClick();
        settle();
        assertEquals("请先购买课程", toast());
        reader.findViewById(R.id.lin_course_filed_catlog).performClick();
        settle();
        RecyclerView popup = reader.findViewById(R.id.rec_popw_course_file);
        // The popup lists all three chapters of the course.
        assertEquals(3, count(popup));
        tapInRow(popup, 0, R.id.rel_item_course_catalog_main);
        assertEquals("开店准备与类目选择", text(reader, R.id.tv_course_filed_title));
    }

    @Test
    public void theReadersCatalogueLoadsMoreAfterAnEmptyPage() {
        // A new free course with exactly ten chapters, one full page of the catalogue.
        add("courses", "course_id", "950", "class_id", "4", "member_id", "3", "title", "剪辑软件十讲", "type", "1",
                "price", "0.00", "original_price", "0.00", "createtime", "2025-06-02 10:00");
        for (int i = 1; i <= 10; i++) {
            chapter("950", i);
        }
        CourseDetailActivity detail = openCourse("剪辑软件十讲").get();
        ((ViewPager) detail.findViewById(R.id.mViewPager)).setCurrentItem(1);
        settle();
        RecyclerView catalogue = page(detail, CourseDetaulFragment.class, 1).getView().findViewById(R.id.rec_courese_detailsf2);
        tapInRow(catalogue, 0, R.id.rel_item_course_catalog_main);
        CourseFileDetailActivity reader = next(detail, CourseFileDetailActivity.class);
        reader.findViewById(R.id.lin_course_filed_catlog).performClick();
        settle();
        RecyclerView popup = reader.findViewById(R.id.rec_popw_course_file);
        ViewGroup pull = reader.findViewById(R.id.smar_popw_course_file);
        assertEquals(10, count(popup));
        // A full first page lets the popup load more; the second page is empty, so the count stays
        // at 10.
        pull(pull, popup, true);
        assertEquals(10, count(popup));
        // The teacher adds a chapter; the next load-more asks again for the page that was empty.
        chapter("950", 11);
        pull(pull, popup, true);
        // The chapter added later is appended once, giving 11.
        assertEquals(11, count(popup));
    }

    private static void chapter(String course, int number) {
        // ids joins course and number, e.g. "950-3" for chapter 3 of course 950; every chapter
        // made here has is_toll "0" and the same time.
        add("course_chapters", "ids", course + "-" + number, "course_id", course, "chapter_num", String.valueOf(number),
                "title", "第" + number + "讲", "type", "0", "is_toll", "0", "url", "", "contents", "<p>第" + number + "讲内容</p>",
                "createtime", "2025-06-02 10:00");
    }

    private static int favourites(JsonObject member, String type, String aims) {
        // Counts this member's favourites of one type and target; getAsString lets ids stored as
        // numbers or strings compare alike.
        return backend.store.where("favorites", f -> f.get("member_id").getAsString().equals(member.get("member_id").getAsString())
                && f.get("type").getAsString().equals(type) && f.get("aims_id").getAsString().equals(aims)).size();
    }
}
