/*
 * Drives the Mine tab of the main screen against the backend's store. Each test seeds rows,
 * launches the main activity, switches to the fifth tab, and checks what the profile header,
 * counters and entry buttons show or start. The member row returned by loggedInMember is edited
 * after launch and then reloaded by a pull, so the test relies on the screen reading that same row
 * again. The base-class helpers (launch, click, pull, settle, text, started, dialogText) carry the
 * screens through their loads before each assertion.
 */
package com.quavifen.dianshangsjianghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.quavifen.dianshangsjianghu.ui.MainActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.CreateManageActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.FeedbackActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.HomePageActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MemberCenterActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MessActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MyCollActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MyCommActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MyFansActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MyFollowActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MyLikeActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.OrderListActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Wallet.MyWalletActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Wallet.WalletBtActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The Mine tab. */
public class MineTest extends ListTestBase {

    /**
     * Adds one follows row meaning who follows whom; the fans and follow counters on the Mine tab
     * are counted from these rows, as the first test's numbers show.
     */
    private static void follow(String who, String whom) {
        JsonObject follow = new JsonObject();
        follow.addProperty("member_id", who);
        follow.addProperty("followed_user", whom);
        backend.store.add("follows", follow);
    }

    @Test
    public void theMineTabShowsTheProfileAndAPullReloadsIt() {
        // The member gets one outgoing follow (to 1) and two incoming ones (from 1 and 2), so the
        // follow counter expects 1 and the fans counter 2; the single like owned by this member
        // gives a praised count of 1.
        JsonObject member = loggedInMember("13900000911");
        String id = member.get("member_id").getAsString();
        follow(id, "1");
        follow("1", id);
        follow("2", id);
        JsonObject like = new JsonObject();
        like.addProperty("member_id", "2");
        like.addProperty("owner_id", id);
        like.addProperty("aims_type", "article");
        like.addProperty("aims_id", "1");
        backend.store.add("likes", like);
        // These fields are set before launch so the first load already sees an authenticated
        // member, with the auth badge visible and a wallet balance; with no vip flag the member
        // button offers to open membership.
        member.addProperty("is_auth", "2");
        member.addProperty("wallet", "12.50");
        MainActivity main = launch();
        click(main, R.id.tv_main_tab5);
        View mine = main.findViewById(R.id.smrt_mine);
        assertEquals("测试0911", text(mine, R.id.tv_mine_name));
        assertEquals("2", text(mine, R.id.tv_mine_fans_num));
        assertEquals("1", text(mine, R.id.tv_mine_follow_num));
        assertEquals("1", text(mine, R.id.tv_mine_praised_num));
        assertEquals("12.50", text(mine, R.id.tv_mine_money));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_mine_auth).getVisibility());
        assertEquals(main.getString(R.string.open_vip_str), text(mine, R.id.tv_mine_open_member));

        // What changed on the server shows after a pull.
        member.addProperty("nickname", "江湖新人");
        // Turning the member into a vip must switch the membership button from the open string to
        // the renew string and fill the vip time text from vip_time.
        member.addProperty("is_vip", "1");
        member.addProperty("vip_time", "2026-06-30");
        pull(main.findViewById(R.id.smrt_mine), true);
        assertEquals("江湖新人", text(mine, R.id.tv_mine_name));
        assertEquals(main.getString(R.string.to_renew_str), text(mine, R.id.tv_mine_open_member));
        assertEquals("2026-06-30", text(mine, R.id.tv_mine_vip_time));
        // The refresh header must stop spinning once the reload finishes, not only show the new
        // data.
        assertFalse(spinning(main.findViewById(R.id.smrt_mine)));
    }

    @Test
    public void theHeaderTappedBeforeTheProfileArrivesOpensNothing() {
        // No member is logged in, and the clicks go straight to performClick with nothing awaited,
        // so the header and first entry are tapped before the profile load has finished.
        MainActivity main = launch();
        main.findViewById(R.id.tv_main_tab5).performClick();
        main.findViewById(R.id.rel_mine_header).performClick();
        main.findViewById(R.id.tv_mine1_bt1).performClick();
        // An empty result from started means neither tap launched a screen; only after settle does
        // the login prompt appear.
        assertEquals("", started(main));
        settle();
        assertTrue("a guest is asked to log in", dialogText().contains(main.getString(R.string.is_login_str)));
    }

    @Test
    public void theEntriesOpenTheirScreensAndThePcTipCopiesTheLink() {
        String id = loggedInMember("13900000912").get("member_id").getAsString();
        MainActivity main = launch();
        click(main, R.id.tv_main_tab5);
        click(main, R.id.rel_mine_header);
        // The header opens the member's own home page, with the logged-in member id in the id
        // extra and flag set to 1.
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(id, home.getStringExtra("id"));
        assertEquals(1, home.getIntExtra("flag", 0));
        // Each pair maps an entry view id to the activity class it must start; the loop taps them
        // in turn on the same main activity.
        Object[][] entries = {
                {R.id.lin_mine_follow, MyFollowActivity.class}, {R.id.lin_mine_fans, MyFansActivity.class},
                {R.id.tv_mine1_bt2, CreateManageActivity.class}, {R.id.tv_mine1_bt3, MyCollActivity.class},
                {R.id.tv_mine3_bt1, MyCommActivity.class}, {R.id.tv_mine3_bt2, MyLikeActivity.class},
                {R.id.tv_mine3_bt3, MessActivity.class}, {R.id.tv_mine3_bt7, SettingActivity.class},
                {R.id.tv_mine3_bt8, FeedbackActivity.class}, {R.id.tv_mine_open_member, MemberCenterActivity.class},
                {R.id.rel_mine_money_wallet, MyWalletActivity.class}, {R.id.tv_mine_money_recharge, WalletBtActivity.class},
                {R.id.tv_mine2_bt3, OrderListActivity.class}};
        for (Object[] entry : entries) {
            main.findViewById((Integer) entry[0]).performClick();
            // The main looper is idled after every click so that work the click posts has run
            // before the started screen is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(((Class<?>) entry[1]).getName(), started(main));
        }

        // The PC entry shows a dialog whose text is the tip string followed by pc_url from the
        // sysconfig row; confirming it must put exactly that url on the system clipboard.
        click(main, R.id.tv_mine3_bt6);
        String url = backend.store.one("sysconfig").get("pc_url").getAsString();
        assertTrue(dialogText().contains(main.getString(R.string.pc_tip_str) + url));
        clickInDialog(R.id.tvConfirm);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
