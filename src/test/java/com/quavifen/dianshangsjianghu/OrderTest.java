/*
 * Runs the order flows end to end: buying a course or a service through the confirm screen, trying
 * the payment methods, the order lists by status, the order detail and its countdown, evaluation,
 * and refunds. Orders are created through the UI with buyService and moved to the paid state by
 * markPaid, which writes the order row directly. They are reached again through openMine, which
 * launches a new main activity on each call. list() finds a pager fragment's RecyclerView by its
 * type argument, so each status tab is named by that string rather than by position.
 */
package com.quavifen.dianshangsjianghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quavifen.dianshangsjianghu.ui.EBService.activity.EBServiceDetailActivity;
import com.quavifen.dianshangsjianghu.ui.EBService.fragment.EBService2Fragment;
import com.quavifen.dianshangsjianghu.ui.MainActivity;
import com.quavifen.dianshangsjianghu.ui.course.activity.CourseDetailActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.ApplyRefundActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.ConfrimOrderActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.OrderDetailActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.OrderEvaluateActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.OrderListActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.OrderRefundActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.RefundDetailsActivity;
import com.quavifen.dianshangsjianghu.ui.mine.fragment.ApplyRefundListFragment;
import com.quavifen.dianshangsjianghu.ui.mine.fragment.OrderListFragment;
import com.quavifen.dianshangsjianghu.util.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Buying and paying, orders: the lists by status, the detail with its countdown, cancel,
 * evaluate and refunds. Payment answers unpaid; orders after payment are marked paid here.
 */
public class OrderTest extends ShopTest {

    @Test
    public void payingForACourseLeavesItUnpaidWhateverTheMethod() {
        JsonObject me = loggedInMember("13900001001");
        // The right-hand buy button orders at 99.00; the left one, used at the end, orders at
        // 299.00.
        CourseDetailActivity detail = openCourse("拼多多爆款打造实战").get();
        detail.findViewById(R.id.stv_btn_right).performClick();
        settle();
        ConfrimOrderActivity confirm = next(detail, ConfrimOrderActivity.class);
        assertEquals("99.00", text(confirm, R.id.tv_confirm_order_price));
        RecyclerView methods = confirm.findViewById(R.id.mRecycler);
        // Three payment methods are offered. The order row is looked up by the id the confirm
        // screen shows, so its status can be checked after the failed attempts.
        assertEquals(3, count(methods));
        JsonObject order = backend.store.find("orders", "order_id", text(confirm, R.id.tv_confirm_order_id));

        // Alipay, chosen first: its SDK answers unpaid and the screen stays.
        confirm.findViewById(R.id.tv_confirm_order_bt).performClick();
        settle();
        assertNull(shadowOf(confirm).getNextStartedActivity());
        // Row 1 is the second method; paying with it fails with a toast, and the screen stays.
        row(methods, 1).performClick();
        confirm.findViewById(R.id.tv_confirm_order_bt).performClick();
        settle();
        assertEquals("支付失败", toast());

        // Row 2 is the wallet, which asks for a trade password through the keypad; with none set,
        // the first try is refused.
        row(methods, 2).performClick();
        payWithPassword(confirm, "123456");
        assertEquals("请先设置交易密码", toast());
        // The member sets a trade password, kept as the trade password screen keeps it.
        me.addProperty("pay_password", hash("123456"));
        // The stored value is the SHA-256 hex of 123456, so 654321 is rejected as wrong and the
        // right password then fails on the balance.
        payWithPassword(confirm, "654321");
        assertEquals("交易密码错误", toast());
        payWithPassword(confirm, "123456");
        assertEquals("余额不足", toast());
        assertNull(shadowOf(confirm).getNextStartedActivity());
        // After all the failures the order is still in status 1, unpaid.
        assertEquals("1", order.get("order_status").getAsString());

        // The original price, for a buyer who does not wait for the group.
        detail.findViewById(R.id.stv_btn_left).performClick();
        settle();
        assertEquals("299.00", text(next(detail, ConfrimOrderActivity.class), R.id.tv_confirm_order_price));
    }

    @Test
    public void anUnpaidOrderCountsDownUntilItIsCancelled() {
        loggedInMember("13900001002");
        // Buys spec 0 of the service at position 1; the order stays unpaid, so it shows in the
        // type 1 tab with the remaining-time text.
        buyService(1, 0);
        OrderListActivity orders = openMine(R.id.tv_mine2_bt1, OrderListActivity.class);
        RecyclerView unpaid = list(orders, OrderListFragment.class, "1");
        assertEquals(1, count(unpaid));
        View row = row(unpaid, 0);
        assertTrue(texts(row).contains("剩余支付时间"));
        assertTrue(texts(row).contains("拼多多店铺诊断与优化方案"));

        row.findViewById(R.id.lin_item_order_list_main).performClick();
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        assertEquals("待付款", text(detail, R.id.tv_order_detail_status));
        assertTrue(text(detail, R.id.tv_order_detail_type).startsWith("剩余支付时间"));
        // The second button cancels after a confirm dialog. The status then reads cancelled and
        // the third button offers to buy again.
        detail.findViewById(R.id.tv_order_detail_bt2).performClick();
        ((View) dialogWith(R.id.tvConfirm).findViewById(R.id.tvConfirm)).performClick();
        settle();
        assertEquals("已取消", text(detail, R.id.tv_order_detail_status));
        assertEquals("再次购买", text(detail, R.id.tv_order_detail_bt3));

        // The cancelled order counts down no more, nor closes the screen when its time is up.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Three seconds of idling after the cancel must not write the remaining-time text back.
        assertFalse(text(detail, R.id.tv_order_detail_type).startsWith("剩余支付时间"));
        // Idling 31 minutes passes the payment window; a countdown still running after the cancel
        // would finish the screen here.
        ShadowLooper.idleMainLooper(31, TimeUnit.MINUTES);
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aLateOrderExpiresAndTheSellerSeesWhatItSold() {
        JsonObject buyer = loggedInMember("13900001003");
        // Two orders of one service: the unpaid one is dated 31 minutes back through created_ms,
        // the other is marked paid. The unpaid tab must drop the expired order and the paid tab
        // show the other.
        String late = buyService(4, 1);
        String paid = buyService(4, 0);
        backend.store.find("orders", "order_id", late).addProperty("created_ms", System.currentTimeMillis() - 31 * 60 * 1000L);
        markPaid(paid);
        OrderListActivity orders = openMine(R.id.tv_mine2_bt1, OrderListActivity.class);
        assertEquals(0, count(list(orders, OrderListFragment.class, "1")));
        assertEquals(1, count(list(orders, OrderListFragment.class, "2")));

        // The seller of the service, 跨境小王, logs in.
        SpUtils.setParam("token", backend.store.login(backend.store.find("members", "member_id", "2")));
        OrderListActivity sold = openMine(R.id.tv_mine2_bt5, OrderListActivity.class);
        // Type 5 lists what this member sold. Its detail names the buyer and hides the bottom
        // action bar.
        RecyclerView list = list(sold, OrderListFragment.class, "5");
        assertEquals(1, count(list));
        assertTrue(texts(row(list, 0)).contains("已售出"));
        tapInRow(list, 0, R.id.lin_item_order_list_main);
        OrderDetailActivity detail = next(sold, OrderDetailActivity.class);
        assertEquals(buyer.get("nickname").getAsString(), text(detail, R.id.tv_order_detail_name));
        assertEquals(View.GONE, detail.findViewById(R.id.lin_order_detail_bottom).getVisibility());
    }

    @Test
    public void aPaidOrderIsEvaluatedOnce() {
        loggedInMember("13900001004");
        // A paid order is listed under type 3, where the fifth button reads evaluate.
        markPaid(buyService(2, 0));
        OrderListActivity orders = openMine(R.id.tv_mine2_bt3, OrderListActivity.class);
        RecyclerView toEvaluate = list(orders, OrderListFragment.class, "3");
        assertEquals(1, count(toEvaluate));
        assertEquals("评价", ((TextView) row(toEvaluate, 0).findViewById(R.id.tv_item_order_list_bt5)).getText().toString());
        tapInRow(toEvaluate, 0, R.id.tv_item_order_list_bt5);
        OrderEvaluateActivity evaluate = next(orders, OrderEvaluateActivity.class);
        ((SeekBar) evaluate.findViewById(R.id.tSBar_order_evaluate)).setProgress(4);
        ((EditText) evaluate.findViewById(R.id.ed_order_evaluate_content)).setText("主图点击率提高了");
        // The seek bar progress of 4 is stored as fraction 4 along with the text. The order moves
        // to status 3 and leaves the evaluate list, so it cannot be evaluated a second time.
        evaluate.findViewById(R.id.tv_order_evaluate_sumbit).performClick();
        settle();
        assertTrue(evaluate.isFinishing());
        JsonObject rating = backend.store.find("evaluations", "content", "主图点击率提高了");
        assertEquals("4", rating.get("fraction").getAsString());
        assertEquals("3", backend.store.find("orders", "order_id", rating.get("order_id").getAsString()).get("order_status").getAsString());
        assertEquals(0, count(list(openMine(R.id.tv_mine2_bt3, OrderListActivity.class), OrderListFragment.class, "3")));
    }

    @Test
    public void aRefundIsAskedForListedAndWithdrawn() {
        JsonObject me = loggedInMember("13900001005");
        // Spec 1 of the service at position 3 costs 6800.00, which the refund screen shows as the
        // amount.
        String orderId = buyService(3, 1);
        markPaid(orderId);
        OrderListActivity orders = openMine(R.id.tv_mine2_bt2, OrderListActivity.class);
        tapInRow(list(orders, OrderListFragment.class, "2"), 0, R.id.tv_item_order_list_bt4);
        OrderRefundActivity refund = next(orders, OrderRefundActivity.class);
        assertEquals("6800.00", text(refund, R.id.tv_order_refund_price));
        // Submitting without a reason shows the reason hint as a toast, and nothing is stored yet.
        refund.findViewById(R.id.tv_order_refund_sumbit).performClick();
        settle();
        assertEquals(refund.getString(R.string.order_refund_reason_hint_str), toast());
        ((EditText) refund.findViewById(R.id.ed_order_refund_content)).setText("主播档期冲突");
        ((EditText) refund.findViewById(R.id.ed_order_refund_phone)).setText("13900001005");
        // With a reason and a phone, the refund row is stored with status 0 and the phone as
        // liaison; it then appears in the type 0 refund list.
        refund.findViewById(R.id.tv_order_refund_sumbit).performClick();
        settle();
        assertTrue(refund.isFinishing());
        JsonObject stored = backend.store.find("refunds", "order_id", orderId);
        assertEquals("0", stored.get("status").getAsString());
        assertEquals("13900001005", stored.get("liaison").getAsString());

        ApplyRefundActivity refunds = openMine(R.id.tv_mine2_bt4, ApplyRefundActivity.class);
        RecyclerView pending = list(refunds, ApplyRefundListFragment.class, "0");
        assertEquals(1, count(pending));
        tapInRow(pending, 0, R.id.lin_item_order_list_main);
        RefundDetailsActivity details = next(refunds, RefundDetailsActivity.class);
        assertEquals("主播档期冲突", text(details, R.id.tv_order_refund_content));
        assertEquals("13900001005", text(details, R.id.ed_order_refund_phone));
        // Withdrawing after the confirm dialog sets the stored refund's status to 3 and hides the
        // withdraw button, while the row still names the buyer.
        details.findViewById(R.id.tv_refund_details_bt1).performClick();
        ((View) dialogWith(R.id.tvConfirm).findViewById(R.id.tvConfirm)).performClick();
        settle();
        assertEquals("3", stored.get("status").getAsString());
        assertEquals(View.GONE, details.findViewById(R.id.tv_refund_details_bt1).getVisibility());
        assertEquals(me.get("member_id").getAsString(), stored.get("member_id").getAsString());
    }

    /** Orders a spec of a service of the service tab's full list; returns the order's id. */
    private static String buyService(int position, int spec) {
        MainActivity main = launch();
        main.findViewById(R.id.tv_main_tab3).performClick();
        settle();
        // position indexes the first page of the service tab, which holds the full list; spec
        // indexes the rows of the spec popup.
        tapInRow(page(main, EBService2Fragment.class, 0).getView().findViewById(R.id.rec_eb_service), position, R.id.rel_eb_service_main);
        EBServiceDetailActivity detail = next(main, EBServiceDetailActivity.class);
        // shown() is called on the title before buy is tapped, so the detail has loaded first.
        shown(detail, R.id.tv_course_title);
        detail.findViewById(R.id.tv_course_details_buy).performClick();
        settle();
        tapInRow(detail.findViewById(R.id.rec_popw_service), spec, R.id.tv_item_day);
        detail.findViewById(R.id.tv_popw_service_bt).performClick();
        settle();
        // The id shown on the confirm screen is that of the order row already in the store, which
        // callers pass to markPaid or find.
        return text(next(detail, ConfrimOrderActivity.class), R.id.tv_confirm_order_id);
    }

    /** What the payment, which the stand-in does not make, would have done. */
    private static void markPaid(String orderId) {
        // Writes status 2 with both a millisecond and a formatted pay time onto the stored row;
        // the lists then treat the order as paid.
        JsonObject order = backend.store.find("orders", "order_id", orderId);
        order.addProperty("order_status", "2");
        order.addProperty("pay_ms", System.currentTimeMillis());
        order.addProperty("pay_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    /** Opens one of the order entries of the Mine tab. */
    private static <T extends FragmentActivity> T openMine(int entry, Class<T> cls) {
        // Each call launches a new main activity, switches to the fifth tab, taps the entry and
        // returns the started screen.
        MainActivity main = launch();
        main.findViewById(R.id.tv_main_tab5).performClick();
        settle();
        main.findViewById(entry).performClick();
        return next(main, cls);
    }

    /** The list of the pager fragment whose "type" argument is type. */
    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> cls, String type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The first fragment of the class whose type argument matches is used; if none
            // matches, the test fails with that type in the message.
            if (cls.isInstance(fragment) && type.equals(fragment.getArguments().getString("type"))) {
                return fragment.getView().findViewById(R.id.rec_manger);
            }
        }
        throw new AssertionError("no list of type " + type);
    }

    /** Types a trade password into the popup that the wallet payment opens, and confirms it. */
    private static void payWithPassword(ConfrimOrderActivity confirm, String password) {
        confirm.findViewById(R.id.tv_confirm_order_bt).performClick();
        settle();
        RecyclerView keys = confirm.findViewById(R.id.rvKeyboard);
        // Digits map to keypad rows: '1' to '9' go to rows 0 to 8 and '0' to row 10, so '6' is row
        // 5. Row 11 is tapped after the digits to confirm.
        for (char digit : password.toCharArray()) {
            row(keys, digit == '0' ? 10 : digit - '1').performClick();
        }
        row(keys, 11).performClick();
        settle();
    }

    /**
     * Hex-encodes the SHA-256 digest of the UTF-8 bytes with two lowercase digits per byte, 64
     * characters in all, and turns the checked exceptions into an AssertionError.
     */
    private static String hash(String password) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(password.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
