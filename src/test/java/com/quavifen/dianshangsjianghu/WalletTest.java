/*
 * Tests the member centre's card purchase and the wallet's logs, withdrawals and recharges,
 * driving the screens against backend.store. The returned member JsonObject is the live record the
 * backend reads and updates. Tests therefore set up state by writing fields such as wallet,
 * is_vip, pay_password and alipay_info straight into it before a screen loads, and read the same
 * fields back afterwards. In these tests payments never complete: Alipay orders stay at status 0,
 * WeChat fails, and wallet payment is refused even after the right trade password. The helpers at
 * the end type text key by key, tap the popup's number keyboard, find a wallet tab's list, seed
 * paid income and hash trade passwords.
 */
package com.quavifen.dianshangsjianghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.quavifen.dianshangsjianghu.ui.MainActivity;
import com.quavifen.dianshangsjianghu.ui.login.activity.LoginActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.ConfirmPayActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MemberCenterActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Wallet.MyWalletActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Wallet.WalletBtActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.setting.BindZfbActivity;
import com.quavifen.dianshangsjianghu.ui.mine.fragment.MyWalletFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

/** The member centre and buying a card, the wallet: logs, withdraw and recharge. */
public class WalletTest extends ListTestBase {

    // ---- member centre

    @Test
    public void aCardIsChosenAndPaidForButPaymentStopsUnpaid() {
        // changes that the app's requests make to this record, such as wallet or is_vip, show up
        // on this same object later in the test.
        JsonObject me = loggedInMember("13900080001");
        MainActivity main = mineTab();
        assertEquals("去开通", text(main, R.id.tv_mine_open_member));
        MemberCenterActivity centre = open(main, R.id.tv_mine_open_member, MemberCenterActivity.class);
        assertEquals("测试0001", text(centre, R.id.tv_member_center_name));
        assertEquals("您还不是会员", text(centre, R.id.tv_member_center_open_flag));
        assertEquals("立即开通", text(centre, R.id.tv_member_center_open_bt));
        RecyclerView cards = centre.findViewById(R.id.rec_member_certer);
        assertEquals(4, cards.getAdapter().getItemCount());
        // Row 3 is the year card: 268.00 / 12 = 22.333…, shown as ¥22.33 a month.
        assertTrue(texts(row(cards, 3)).contains("年卡会员\n268.00\n折合¥22.33/月"));

        // No card chosen: the button asks for one.
        tap(centre.findViewById(R.id.tv_member_center_open_bt));
        // With no card chosen, the open button only toasts. The null next activity proves that no
        // ConfirmPayActivity was started.
        toast("请选择要充值的卡种！");
        assertNull(shadowOf(centre).getNextStartedActivity());

        tap(row(cards, 3));
        ConfirmPayActivity pay = open(centre, R.id.tv_member_center_open_bt, ConfirmPayActivity.class);
        assertEquals("268.00", text(pay, R.id.tv_pay_price));
        RecyclerView types = pay.findViewById(R.id.mRecycler);
        // Each texts() result ends in a newline, so the three pay-type rows join into one block in
        // the order Alipay, WeChat, wallet.
        assertEquals("支付宝支付\n微信支付\n钱包支付\n", texts(row(types, 0)) + texts(row(types, 1)) + texts(row(types, 2)));

        // Alipay is chosen first; the order is kept unpaid and the Alipay stand-in answers unpaid.
        tap(pay.findViewById(R.id.tv_confirm_order_bt));
        // The order is created by an asynchronous request, so the test polls until it appears and
        // then settles, letting the reply's UI work run.
        waitUntil(() -> !payOrders(me).isEmpty());
        settle();
        JsonObject order = payOrders(me).get(0);
        // source "2" marks a card purchase (a recharge gives "3"), and status "0" means unpaid.
        assertEquals("2", order.get("source").getAsString());
        assertEquals("4", order.get("aims_id").getAsString());
        assertEquals("268.00", order.get("amount").getAsString());
        assertEquals("alipay", order.get("pay_method").getAsString());
        assertEquals("0", order.get("status").getAsString());
        assertFalse(pay.isFinishing());
        assertNotEquals("支付成功!", ShadowToast.getTextOfLatestToast());
        // is_vip stays "0" because no payment succeeded.
        assertEquals("0", me.get("is_vip").getAsString());

        // WeChat: the served SDK finds no WeChat app, so the payment fails.
        tap(row(types, 1));
        tap(pay.findViewById(R.id.tv_confirm_order_bt));
        waitUntil(() -> payOrders(me).size() == 2);
        settle();
        assertEquals("weixin", payOrders(me).get(1).get("pay_method").getAsString());
        toast("支付失败");
        assertFalse(pay.isFinishing());
        assertEquals("0", me.get("is_vip").getAsString());
    }

    @Test
    public void aMemberRenewsAndTheWalletChecksTheTradePasswordButDoesNotPay() throws Exception {
        JsonObject me = loggedInMember("13900080002");
        // These fields are set before the mine tab loads, so the screens read a VIP expiring
        // 2026-12-31 with 500.00 in the wallet.
        me.addProperty("is_vip", "1");
        me.addProperty("vip_time", "2026-12-31");
        me.addProperty("wallet", "500.00");
        // The trade password is stored as the SHA-256 hex that the hash helper below produces.
        me.addProperty("pay_password", hash("135790"));
        MainActivity main = mineTab();
        assertEquals("去续费", text(main, R.id.tv_mine_open_member));
        MemberCenterActivity centre = open(main, R.id.tv_mine_open_member, MemberCenterActivity.class);
        assertEquals("2026-12-31", text(centre, R.id.tv_member_center_open_flag));
        assertEquals("去续费", text(centre, R.id.tv_member_center_open_bt));
        tap(row(centre.findViewById(R.id.rec_member_certer), 0));
        ConfirmPayActivity pay = open(centre, R.id.tv_member_center_open_bt, ConfirmPayActivity.class);
        // Row 2 is wallet payment, which asks for the trade password on confirm.
        tap(row(pay.findViewById(R.id.mRecycler), 2));

        tap(pay.findViewById(R.id.tv_confirm_order_bt));
        // One digit differs from the stored 135790, so the toast reports a wrong password.
        password(pay, "135799");
        toast("交易密码错误");

        tap(pay.findViewById(R.id.tv_confirm_order_bt));
        password(pay, "135790");
        // Even with the right password nothing moves: the balance and vip_time are unchanged and
        // no pay order exists.
        toast("未支付：此版本不提供余额支付");
        assertFalse(pay.isFinishing());
        assertEquals("500.00", me.get("wallet").getAsString());
        assertEquals("2026-12-31", me.get("vip_time").getAsString());
        assertTrue(payOrders(me).isEmpty());
    }

    // ---- wallet

    @Test
    public void theWalletShowsItsLogsAndAWithdrawalGoesToTheBoundAlipay() throws Exception {
        JsonObject me = loggedInMember("13900080011");
        // paidIn raises the wallet from 0.00 to 120.00 and adds one income log, the single row
        // expected in the income tab.
        paidIn(me, "120.00", "支付宝充值", "2024-05-01 10:00:00");
        me.addProperty("pay_password", hash("246810"));
        alipay(me, "wallet@example.com");
        // An invites row with obtain 5.00 is what shows as tv_my_wallet_money1.
        JsonObject invite = new JsonObject();
        invite.addProperty("member_id", me.get("member_id").getAsString());
        invite.addProperty("obtain", "5.00");
        backend.store.add("invites", invite);
        MainActivity main = mineTab();
        assertEquals("120.00", text(main, R.id.tv_mine_money));
        MyWalletActivity wallet = open(main, R.id.rel_mine_money_wallet, MyWalletActivity.class);
        assertEquals("120.00", text(wallet, R.id.tv_my_wallet_money_total));
        assertEquals("120.00", text(wallet, R.id.tv_my_wallet_usable_balance));
        assertEquals("5.00", text(wallet, R.id.tv_my_wallet_money1));
        RecyclerView income = logList(wallet, 0);
        assertEquals(1, income.getAdapter().getItemCount());
        assertEquals("支付宝充值\n2024-05-01 10:00:00\n+ ￥120.00\n", texts(row(income, 0)));

        WalletBtActivity bt = open(wallet, R.id.tv_my_wallet_withdrawal, WalletBtActivity.class);
        assertEquals("120.00", text(bt, R.id.tv_wallet_bt_withdrawable_moeny));
        assertEquals("单笔提现金额不低于10.00元，提交后1-3个工作日到账", text(bt, R.id.tvwallet_bt_tip2));
        // A withdrawal offers only Alipay: its option is visible while the WeChat one is
        // invisible.
        assertEquals(View.VISIBLE, bt.findViewById(R.id.lin_wallet_bt_check_zfb).getVisibility());
        assertEquals(View.INVISIBLE, bt.findViewById(R.id.lin_wallet_bt_check_wx).getVisibility());
        View submit = bt.findViewById(R.id.tv_wallet_bt);
        type(bt.findViewById(R.id.ed_wallet_bt_money), "50");
        // The amount alone is not enough; submit stays disabled until a way is chosen.
        assertFalse("no way chosen yet", submit.isEnabled());
        tap(bt.findViewById(R.id.lin_wallet_bt_check_zfb));
        assertTrue(submit.isEnabled());
        tap(submit);
        password(bt, "246810");
        waitUntil(bt::isFinishing);
        // After the password the screen finishes and the balance drops 120.00 − 50.00 = 70.00. The
        // withdrawal row waits at status 0.
        assertEquals("70.00", me.get("wallet").getAsString());
        List<JsonObject> withdrawals = mine("withdrawals", me);
        assertEquals(1, withdrawals.size());
        assertEquals("50.00", withdrawals.get(0).get("amount").getAsString());
        assertEquals("0", withdrawals.get(0).get("status").getAsString());

        // The expense tab lists the withdrawal; the sum is frozen until it is paid out.
        ((ViewPager) wallet.findViewById(R.id.vp_my_wallet_layout)).setCurrentItem(1);
        waitUntil(() -> "70.00".equals(text(wallet, R.id.tv_my_wallet_usable_balance)));
        // The total stays 120.00, made up of 70.00 usable plus 50.00 still held for the pending
        // withdrawal.
        assertEquals("120.00", text(wallet, R.id.tv_my_wallet_money_total));
        assertEquals("70.00", text(wallet, R.id.tv_my_wallet_usable_balance));
        assertEquals("50.00", text(wallet, R.id.tv_my_wallet_money2));
        RecyclerView expense = logList(wallet, 1);
        assertEquals(1, expense.getAdapter().getItemCount());
        // The expense row names the bound Alipay account set by alipay() above.
        assertTrue(texts(row(expense, 0)).startsWith("提现到支付宝 wallet@example.com\n"));
        assertTrue(texts(row(expense, 0)).endsWith("- ￥50.00\n"));

        // Back and forth before the replies come: the tab keeps only its own rows.
        ((ViewPager) wallet.findViewById(R.id.vp_my_wallet_layout)).setCurrentItem(0);
        ((ViewPager) wallet.findViewById(R.id.vp_my_wallet_layout)).setCurrentItem(1);
        // Had the income tab's late reply landed in the expense list, the count would be 2 instead
        // of 1.
        settle();
        assertEquals(1, expense.getAdapter().getItemCount());
    }

    @Test
    public void aWithdrawalIsRefusedBelowTheMinimumWithAWrongPasswordAndWithoutAlipay() throws Exception {
        JsonObject me = loggedInMember("13900080012");
        paidIn(me, "80.00", "微信充值", "2024-05-02 09:30:00");
        me.addProperty("pay_password", hash("112233"));
        MainActivity main = mineTab();
        WalletBtActivity bt = open(main, R.id.tv_mine_money_withdrawal, WalletBtActivity.class);
        EditText money = bt.findViewById(R.id.ed_wallet_bt_money);
        // More than the balance is cut down to the balance as it is typed.
        type(money, "95");
        // The field clamps to the 80.00 balance; this is seen only because type() feeds the text
        // one character at a time.
        assertEquals("80.00", money.getText().toString());
        tap(bt.findViewById(R.id.lin_wallet_bt_check_zfb));
        // "5." with the 5 deleted leaves a lone dot, which is no amount.
        type(money, "5.");
        // Deleting index 0 of "5." leaves just ".".
        money.getText().delete(0, 1);
        tap(bt.findViewById(R.id.tv_wallet_bt));
        toast("请输入提现金额");

        // 5 passes the input checks and reaches the password popup. The 10.00 minimum is reported
        // only after the password is entered.
        type(money, "5");
        tap(bt.findViewById(R.id.tv_wallet_bt));
        password(bt, "112233");
        toast("单笔提现金额不能低于10.00元");

        type(money, "30");
        tap(bt.findViewById(R.id.tv_wallet_bt));
        // The digits are reversed from the stored 112233.
        password(bt, "332211");
        toast("交易密码错误");

        // No Alipay account: the answer (status 100) sends the member to bind one.
        tap(bt.findViewById(R.id.tv_wallet_bt));
        password(bt, "112233");
        // No Alipay is bound yet, so the right password leads to BindZfbActivity instead of
        // finishing. The balance and withdrawals stay untouched.
        waitUntil(() -> shadowOf(bt).peekNextStartedActivity() != null);
        next(bt, BindZfbActivity.class);
        assertFalse(bt.isFinishing());
        assertEquals("80.00", me.get("wallet").getAsString());
        assertTrue(mine("withdrawals", me).isEmpty());

        // The account is bound directly on the record, since the bind screen is not driven here.
        alipay(me, "13900080012");
        // The balance fell (spent elsewhere) since the screen read it: the stand-in refuses.
        me.addProperty("wallet", "20.00");
        tap(bt.findViewById(R.id.tv_wallet_bt));
        password(bt, "112233");
        toast("可提现余额不足");
        me.addProperty("wallet", "80.00");
        tap(bt.findViewById(R.id.tv_wallet_bt));
        password(bt, "112233");
        waitUntil(bt::isFinishing);
        // With the balance back at 80.00, the 30 withdrawal goes through: 80.00 − 30.00 = 50.00.
        assertEquals("50.00", me.get("wallet").getAsString());
    }

    @Test
    public void aRechargeIsOrderedButTheBalanceStaysUnpaid() {
        JsonObject me = loggedInMember("13900080013");
        MainActivity main = mineTab();
        WalletBtActivity bt = open(main, R.id.tv_mine_money_recharge, WalletBtActivity.class);
        assertEquals("充值", text(bt, R.id.tv_wallet_bt));
        // In recharge mode the button reads 充值 and the withdrawable-balance line is gone.
        assertEquals(View.GONE, bt.findViewById(R.id.lin_wallet_bt_withdrawable_moeny).getVisibility());
        type(bt.findViewById(R.id.ed_wallet_bt_money), "100");
        tap(bt.findViewById(R.id.tv_wallet_bt));
        toast("请选择支付方式");

        tap(bt.findViewById(R.id.lin_wallet_bt_check_zfb));
        tap(bt.findViewById(R.id.tv_wallet_bt));
        waitUntil(() -> !payOrders(me).isEmpty());
        settle();
        JsonObject order = payOrders(me).get(0);
        // source "3" marks a recharge, and its order stays unpaid at status "0".
        assertEquals("3", order.get("source").getAsString());
        assertEquals("100.00", order.get("amount").getAsString());
        assertEquals("0", order.get("status").getAsString());
        assertFalse(bt.isFinishing());
        assertNotEquals("充值成功", ShadowToast.getTextOfLatestToast());

        tap(bt.findViewById(R.id.lin_wallet_bt_check_wx));
        tap(bt.findViewById(R.id.tv_wallet_bt));
        waitUntil(() -> payOrders(me).size() == 2);
        toast("支付失败");
        assertFalse(bt.isFinishing());
        // Neither attempt credits the wallet, which stays at the new member's 0.00.
        assertEquals("0.00", me.get("wallet").getAsString());
    }

    @Test
    public void theLogLoadsMoreByPagesAndRefreshStartsOver() {
        JsonObject me = loggedInMember("13900080014");
        // Twelve logs from 1.00 to 12.00 give the 78.00 balance (1 + 2 + … + 12 = 78).
        for (int i = 1; i <= 12; i++) {
            paidIn(me, i + ".00", "分润收入" + i, String.format("2024-06-%02d 08:00:00", i));
        }
        MyWalletActivity wallet = open(mineTab(), R.id.rel_mine_money_wallet, MyWalletActivity.class);
        assertEquals("78.00", text(wallet, R.id.tv_my_wallet_usable_balance));
        RecyclerView income = logList(wallet, 0);
        // The first page holds 10 rows, newest first, so log 12 is row 0.
        assertEquals(10, income.getAdapter().getItemCount());
        assertTrue(texts(row(income, 0)).startsWith("分润收入12\n"));
        // A load-more pull (false) brings in the last two rows, ending with the oldest, log 1. A
        // refresh pull (true) then goes back to one page of 10.
        pull(wallet.findViewById(R.id.smar_my_wallet_manger), false);
        waitUntil(() -> income.getAdapter().getItemCount() == 12);
        assertTrue(texts(row(income, 11)).startsWith("分润收入1\n"));
        pull(wallet.findViewById(R.id.smar_my_wallet_manger), true);
        waitUntil(() -> income.getAdapter().getItemCount() == 10);
    }

    @Test
    public void aGuestIsAskedToLogInBeforeWithdrawingOrRecharging() {
        // Unasked, the withdraw screen opened for a guest and crashed on the first digit typed.
        MainActivity main = mineTab();
        // No member is logged in here, so both entries start LoginActivity instead of
        // WalletBtActivity.
        for (int entry : new int[]{R.id.tv_mine_money_withdrawal, R.id.tv_mine_money_recharge}) {
            tap(main.findViewById(entry));
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    // ---- helpers

    /** Waits for the toast with that text, the latest one shown. */
    private static void toast(String text) {
        try {
            // waitUntil is taken to throw AssertionError when the toast never appears. The catch
            // re-asserts with assertEquals so the failure names the expected and actual texts.
            waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }

    /** Clears a field and types the text into it key by key, as the soft keyboard does. */
    private static void type(EditText field, String text) {
        field.getText().clear();
        // Appending one character at a time makes each keystroke a separate text change, which the
        // screen's input handling reacts to, as with the clamp in the refusal test.
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    /** Taps a view and follows it into the screen it opens. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        tap(from.findViewById(id));
        return next(from, cls);
    }

    /** Types a trade password on the popup's keyboard and confirms it. */
    private static void password(Activity activity, String digits) {
        // settle first lets the password popup from the previous tap appear before its keyboard is
        // looked up.
        settle();
        View keyboard = activity.findViewById(R.id.numberKeyboard);
        RecyclerView keys = keyboard.findViewById(R.id.rvKeyboard);
        for (char c : digits.toCharArray()) {
            // Keys '1' to '9' sit at positions 0 to 8 and '0' at position 10; for example, '5'
            // gives '5' − '1' = 4. Position 11 confirms.
            tap(row(keys, c == '0' ? 10 : c - '1'));
        }
        tap(row(keys, 11));
        settle();
    }

    /** The log list of the income (0) or expense (1) tab. */
    private static RecyclerView logList(FragmentActivity wallet, int flag) {
        for (Fragment f : wallet.getSupportFragmentManager().getFragments()) {
            // The tab is identified by the "flag" argument of its MyWalletFragment. A tab not yet
            // created gives the AssertionError below.
            if (f instanceof MyWalletFragment && f.getArguments().getInt("flag") == flag) {
                return f.getView().findViewById(R.id.rec_manger);
            }
        }
        throw new AssertionError("no log tab " + flag);
    }

    /** A past paid recharge or earning: the sum in the balance and its income log. */
    private static void paidIn(JsonObject member, String amount, String note, String time) {
        String balance = member.get("wallet").getAsString();
        // Adding with BigDecimal keeps two decimals: 0.00 + 120.00 = 120.00, and toPlainString
        // avoids exponent form.
        member.addProperty("wallet", new java.math.BigDecimal(balance).add(new java.math.BigDecimal(amount)).toPlainString());
        JsonObject log = new JsonObject();
        log.addProperty("member_id", member.get("member_id").getAsString());
        log.addProperty("amount", amount);
        // status "1" marks a log as paid, so it counts as income already in the balance.
        log.addProperty("status", "1");
        log.addProperty("note", note);
        log.addProperty("createtime", time);
        backend.store.add("wallet_logs", log);
    }

    /** An Alipay account bound as the settings screen binds it. */
    private static void alipay(JsonObject member, String account) {
        JsonObject info = new JsonObject();
        info.addProperty("alipay_account", account);
        info.addProperty("alipay_name", "测试");
        member.add("alipay_info", info);
    }

    /** A trade password as the stand-in keeps it (hashed), set as the settings screen sets it. */
    private static String hash(String password) throws Exception {
        StringBuilder hex = new StringBuilder();
        // SHA-256 of the UTF-8 bytes, written as two lowercase hex digits per byte, giving 64
        // characters.
        for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static List<JsonObject> payOrders(JsonObject member) {
        return mine("pay_orders", member);
    }

    private static List<JsonObject> mine(String table, JsonObject member) {
        String id = member.get("member_id").getAsString();
        // Only rows whose member_id equals this member's are returned, as a list from the store's
        // where query.
        return backend.store.where(table, r -> id.equals(r.get("member_id").getAsString()));
    }
}
