/*
 * Walks the Mine tab's settings screens as a logged-in member. Each change is checked in the
 * member's row in backend.store, in the token, or in the screen's state. Most screens are reached
 * with open(), which clicks an entry and takes the activity it starts, so screens stack and an
 * earlier one stays usable, as the Alipay screen does while the trade password is set. Secret
 * entry goes through the keypad popup, whose keys are pressed by position. Cancelling the account
 * runs over four CancellationActivity screens, and the verification code is only judged at the
 * last one.
 */
package com.quavifen.dianshangsjianghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quavifen.dianshangsjianghu.constants.AppConfig;
import com.quavifen.dianshangsjianghu.ui.MainActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.AddressActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.UserAuthActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.setting.AboutActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.setting.AccountBindActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.setting.BindPhoneActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.setting.BindZfbActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.setting.CancellationActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.setting.ContactPlatformActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.setting.ContactTypeActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.setting.ResetPasswordActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.setting.SettingActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.setting.TradePasswordActivity;
import com.quavifen.dianshangsjianghu.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Profile settings and logout, account security, contact details, platform contacts,
 * About and the address, account cancellation; and the agreements reached from them.
 */
public class SettingsTest extends AccountSteps {

    /** The settings screen, reached from the Mine tab of a logged-in member. */
    private static SettingActivity settings(MainActivity main) {
        // tv_mine3_bt7 on the Mine tab is the entry that starts SettingActivity.
        main.findViewById(R.id.tv_main_tab5).performClick();
        settle();
        main.findViewById(R.id.tv_mine3_bt7).performClick();
        return next(main, SettingActivity.class);
    }

    /**
     * Clicks the view with that id and returns the activity of that class which it starts; the
     * caller is not finished and can be used again.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        from.findViewById(id).performClick();
        return next(from, cls);
    }

    /** Types digits on the number keypad of the popup shown over the activity. */
    private static void keypad(Activity activity, String digits) {
        RecyclerView keys = activity.findViewById(R.id.rvKeyboard);
        for (char digit : digits.toCharArray()) {
            // Keys '1' to '9' sit at positions 0 to 8, and '0' sits at 10. For example, '1' gives
            // 0 and '9' gives '9' - '1' = 8; position 9 is never pressed.
            int position = digit == '0' ? 10 : digit - '1';
            keys.getChildAt(position).performClick();
        }
        // The key at position 11 is pressed once after all digits, then settle lets the popup act
        // on the entry.
        keys.getChildAt(11).performClick();
        settle();
    }

    private static void tapRow(RecyclerView list, int position, int childId) {
        // findViewHolderForAdapterPosition only finds rows that are laid out, so the position must
        // already be on screen. Otherwise it returns null and this line throws a
        // NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(childId).performClick();
        settle();
    }

    @Test
    public void avatarNicknameAndSignature() throws IOException {
        loggedInMember("13900000601");
        SettingActivity setting = settings(launch());
        assertEquals("测试0601", text(setting, R.id.ed_setting_name));

        // The picture comes from the picker, over the pictures on the device.
        deviceFile("me.png", 1, 1);
        setting.findViewById(R.id.lin_setting_header).performClick();
        // deviceFile puts one picture on the device, and pick chooses the picker's first item. The
        // avatar is then stored as a URL under backend.baseUrl + "/uploads/".
        pick(setting, 0);
        String avatar = member("13900000601").get("avatar").getAsString();
        assertTrue(avatar, avatar.startsWith(backend.baseUrl + "/uploads/"));

        TextView name = setting.findViewById(R.id.ed_setting_name);
        // The nickname is sent when the field loses focus, so each change is wrapped in
        // requestFocus and clearFocus.
        name.requestFocus();
        name.setText("江湖老李");
        name.clearFocus();
        settle();
        // "江湖老李" is already taken, so the change is refused with a toast.
        assertEquals("该昵称已被使用", toast());
        name.requestFocus();
        name.setText("新名字");
        name.clearFocus();
        TextView intro = setting.findViewById(R.id.tv_setting_intro);
        intro.requestFocus();
        intro.setText("做电商十年");
        intro.clearFocus();
        settle();
        // Nickname and signature each go out on their own focus change, and both are checked after
        // one settle.
        assertEquals("新名字", member("13900000601").get("nickname").getAsString());
        assertEquals("做电商十年", member("13900000601").get("signature").getAsString());
    }

    @Test
    public void clearCacheAndCheckForAnUpdate() throws IOException {
        loggedInMember("13900000611");
        // A 2048-byte file is put in the img folder of the app's cache, so the shown size has a
        // known value.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "a.bin"))) {
            out.write(new byte[2048]);
        }
        SettingActivity setting = settings(launch());
        // 2048 bytes show as "2.00KB", which is 2048 / 1024 with two decimals. After clearing, the
        // size reads "0B".
        assertEquals("2.00KB", text(setting, R.id.tv_setting_clear));
        click(setting, R.id.lin_setting_clear);
        confirmDialog();
        assertEquals("0B", text(setting, R.id.tv_setting_clear));
        assertEquals("清除成功", toast());

        click(setting, R.id.lin_setting_version);
        // With the app_update row as seeded, checking only shows the up-to-date toast. Setting
        // is_notified to "1" makes the next check open the update dialog instead.
        assertEquals("已经是最新版本", toast());
        backend.store.one("app_update").addProperty("is_notified", "1");
        click(setting, R.id.lin_setting_version);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("V1.0.2", ((TextView) update.findViewById(R.id.tv_update_version)).getText().toString());
        // The cancel button stays visible until is_mandatory is "1", at which point the dialog
        // shows it as GONE.
        assertEquals(View.VISIBLE, update.findViewById(R.id.tv_update_cancle).getVisibility());
        backend.store.one("app_update").addProperty("is_mandatory", "1");
        click(setting, R.id.lin_setting_version);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_cancle).getVisibility());
    }

    @Test
    public void logoutEndsTheSession() {
        loggedInMember("13900000621");
        String session = token();
        MainActivity main = launch();
        SettingActivity setting = settings(main);
        click(setting, R.id.tv_setting_out_land);
        // Logging out empties the stored token and ends the session in backend.store, so the old
        // token no longer finds a member.
        assertEquals("", token());
        assertNull("the stand-in ended the session", backend.store.memberByToken(session));
        // MainActivity is started again, and nothing further is queued on the application, so no
        // login screen follows.
        assertEquals(MainActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertNull("no login screen", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue("back on the home tab", main.findViewById(R.id.tv_main_tab1).isSelected());
    }

    @Test
    public void linkAndUnlinkAccounts() {
        // A second member already holds openid_1 "wx-union-8", which is used at the end to link a
        // WeChat account held by someone else.
        loggedInMember("13900000632").addProperty("openid_1", "wx-union-8");
        JsonObject me = loggedInMember("13900000631");
        me.addProperty("openid_3", "qq-open-9");
        SettingActivity setting = settings(launch());
        setting.findViewById(R.id.tv_setting_bind).performClick();
        // The screen is built from the started intent through a controller so that it can later be
        // paused and resumed.
        ActivityController<AccountBindActivity> controller = Robolectric.buildActivity(AccountBindActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup();
        AccountBindActivity bind = controller.get();
        settle();
        assertEquals("13900000631", text(bind, R.id.tv_account_bind_phone));
        View qq = bind.findViewById(R.id.include_qq);
        assertEquals(View.VISIBLE, qq.findViewById(R.id.iv_cb_bg_left).getVisibility());
        // QQ is linked through openid_3, so the first click unlinks it and hides the checkbox
        // mark. The second click tries to link again and stops at the missing QQ client.
        click(bind, R.id.lin_account_bind_qq);
        settle();
        assertFalse(me.has("openid_3"));
        assertEquals(View.GONE, qq.findViewById(R.id.iv_cb_bg_left).getVisibility());
        click(bind, R.id.lin_account_bind_qq);
        assertEquals("您的设备未安装QQ客户端", toast());
        click(bind, R.id.lin_account_bind_wx);
        assertEquals("您的设备未安装微信客户端", toast());

        // WeChat's answer as WXEntryActivity keeps it, when the screen comes back to the front.
        SpUtils.setParam("wechat_user_info", "{\"openid\":\"wx-open-9\",\"unionid\":\"wx-union-9\"}");
        AppConfig.wechatLoginFlag = true;
        // Resuming reads the stored WeChat answer and links it, with openid_1 taking the unionid
        // rather than the openid.
        controller.pause().resume();
        settle();
        assertEquals("wx-union-9", me.get("openid_1").getAsString());
        assertEquals(View.VISIBLE, bind.findViewById(R.id.include_wx).findViewById(R.id.iv_cb_bg_left).getVisibility());
        click(bind, R.id.lin_account_bind_wx);
        // Clicking the linked WeChat entry unlinks it at once and removes openid_1.
        assertFalse(me.has("openid_1"));
        SpUtils.setParam("wechat_user_info", "{\"openid\":\"wx-open-8\",\"unionid\":\"wx-union-8\"}");
        // The flag is set again before each resume so the screen reads the newly stored answer.
        AppConfig.wechatLoginFlag = true;
        controller.pause().resume();
        settle();
        // The unionid "wx-union-8" already belongs to the other member, so linking is refused and
        // this member stays unlinked.
        assertEquals("该账号已绑定其他用户", toast());
        assertFalse(me.has("openid_1"));
    }

    @Test
    public void changeThePhone() {
        // 13900000642 is registered first so that moving to it is refused.
        memberWithPassword("13900000642", "secret1");
        loggedInMember("13900000641");
        SettingActivity setting = settings(launch());
        AccountBindActivity bind = open(setting, R.id.tv_setting_bind, AccountBindActivity.class);
        BindPhoneActivity phone = open(bind, R.id.lin_account_bind_phone, BindPhoneActivity.class);
        type(phone, R.id.ed_bind_phone_old, "13900000641");
        type(phone, R.id.ed_bind_phone_new, "13900000642");
        click(phone, R.id.tv_bind_phone_send_code);
        // The code is requested for the new number, and code() is asked for that same number.
        type(phone, R.id.ed_bind_phone_code, code("13900000642"));
        click(phone, R.id.tv_bind_phone_sumbit);
        assertEquals("该手机号已注册", toast());

        type(phone, R.id.ed_bind_phone_new, "13900000643");
        click(phone, R.id.tv_bind_phone_send_code);
        // The code for 13900000643 is requested before the old number is changed, so the next
        // refusal can come only from the wrong old number.
        type(phone, R.id.ed_bind_phone_old, "13900000649");
        type(phone, R.id.ed_bind_phone_code, code("13900000643"));
        click(phone, R.id.tv_bind_phone_sumbit);
        assertEquals("原手机号不正确", toast());
        type(phone, R.id.ed_bind_phone_old, "13900000641");
        click(phone, R.id.tv_bind_phone_sumbit);
        assertTrue(phone.isFinishing());
        // The member is now found by the new number only, and its row's moblie field holds
        // "13900000643".
        assertNull(member("13900000641"));
        assertEquals("13900000643", member("13900000643").get("moblie").getAsString());
    }

    @Test
    public void resetTheLoginPassword() {
        loggedInMember("13900000651");
        SettingActivity setting = settings(launch());
        ResetPasswordActivity reset = open(setting, R.id.tv_setting_password_reset, ResetPasswordActivity.class);
        type(reset, R.id.ed_reset_password_phone, "13900000651");
        click(reset, R.id.tv_reset_password_send_code);
        type(reset, R.id.ed_reset_password_new, "newpass2");
        type(reset, R.id.ed_reset_password_code, "x");
        click(reset, R.id.tv_reset_password_sumbit);
        // A wrong code only shows a toast and leaves the screen open.
        assertEquals("验证码错误", toast());
        type(reset, R.id.ed_reset_password_code, code("13900000651"));
        click(reset, R.id.tv_reset_password_sumbit);
        assertTrue(reset.isFinishing());
        // The password is stored as its SHA-256 hash and compared through the test's sha256().
        assertEquals(sha256("newpass2"), member("13900000651").get("password").getAsString());
    }

    @Test
    public void tradePasswordThenAlipay() {
        JsonObject me = loggedInMember("13900000661");
        SettingActivity setting = settings(launch());
        AccountBindActivity bind = open(setting, R.id.tv_setting_bind, AccountBindActivity.class);
        BindZfbActivity zfb = open(bind, R.id.tv_account_bind_zfb, BindZfbActivity.class);
        type(zfb, R.id.ed_bind_zbf_phone, "13900000669");
        type(zfb, R.id.ed_bind_zbf_user, "张三");
        click(zfb, R.id.tv_bind_zfb_sumbit);
        // Binding Alipay asks for the trade password on the keypad; with none set yet, it is
        // refused.
        keypad(zfb, "135790");
        assertEquals("请先设置交易密码", toast());

        TradePasswordActivity trade = open(setting, R.id.tv_setting_trade_password, TradePasswordActivity.class);
        // The trade password screen fills in the member's phone itself.
        assertEquals("13900000661", text(trade, R.id.ed_trade_password_phone));
        click(trade, R.id.tv_trade_password_send_code);
        type(trade, R.id.ed_trade_password_code, code("13900000661"));
        click(trade, R.id.ed_trade_password_new);
        keypad(trade, "135790");
        click(trade, R.id.ed_trade_password_confirm);
        // A confirmation differing in the last digit gives the mismatch toast.
        keypad(trade, "135791");
        click(trade, R.id.tv_trade_password_sumbit);
        assertEquals("两次输入的密码不一致", toast());
        // Typed straight into the field this time rather than through the keypad, the confirmation
        // now matches.
        type(trade, R.id.ed_trade_password_confirm, "135790");
        click(trade, R.id.tv_trade_password_sumbit);
        assertTrue(trade.isFinishing());
        assertEquals(sha256("135790"), me.get("pay_password").getAsString());

        // The Alipay screen left open earlier is used again. A wrong trade password is refused,
        // while the right one finishes the screen and stores alipay_info.
        click(zfb, R.id.tv_bind_zfb_sumbit);
        keypad(zfb, "135791");
        assertEquals("交易密码错误", toast());
        click(zfb, R.id.tv_bind_zfb_sumbit);
        keypad(zfb, "135790");
        assertTrue(zfb.isFinishing());
        assertEquals("13900000669", me.getAsJsonObject("alipay_info").get("alipay_account").getAsString());
        assertEquals("张三", me.getAsJsonObject("alipay_info").get("alipay_name").getAsString());
    }

    @Test
    public void contactDetailsPlatformContactsAndAbout() {
        JsonObject me = loggedInMember("13900000671");
        me.addProperty("contact_qq", "12345678");
        SettingActivity setting = settings(launch());
        ContactTypeActivity contact = open(setting, R.id.tv_setting_contact_phone, ContactTypeActivity.class);
        // contact_qq, set on the row before launch, appears in the QQ field.
        assertEquals("12345678", text(contact, R.id.ed_contact_type_qq));
        type(contact, R.id.ed_contact_type_phone, "13900000679");
        click(contact, R.id.tv_contact_type_sumbit);
        // Submitting with the WeChat field empty only shows the prompt toast, and the screen stays
        // open.
        assertEquals("请输入微信号", toast());
        type(contact, R.id.ed_contact_type_wx, "wx_0671");
        click(contact, R.id.tv_contact_type_sumbit);
        assertTrue(contact.isFinishing());
        assertEquals("wx_0671", me.get("contact_weixin").getAsString());
        assertEquals("13900000679", me.get("contact_mobile").getAsString());

        AboutActivity about = open(setting, R.id.tv_setting_about, AboutActivity.class);
        assertEquals("当前版本：V1.0.1", text(about, R.id.tv_about_version));
        ContactPlatformActivity platform = open(about, R.id.tv_about_title6, ContactPlatformActivity.class);
        // The field shows a "微信：" prefix, but the copy button puts only the account on the
        // clipboard.
        assertEquals("微信：dsjh_kefu", text(platform, R.id.tv_contact_wx));
        click(platform, R.id.tv_contact_wx_bt);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("dsjh_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        platform.findViewById(R.id.tv_contact_phone_bt).performClick();
        // The phone button starts an activity whose data is a tel: URI of the platform's number.
        assertEquals("tel:4008001234", shadowOf(platform).getNextStartedActivity().getData().toString());
    }

    @Test
    public void pickTheAddressLevelByLevel() {
        JsonObject me = loggedInMember("13900000681");
        SettingActivity setting = settings(launch());
        AddressActivity address = open(setting, R.id.tv_setting_address, AddressActivity.class);
        RecyclerView list = address.findViewById(R.id.rec_address);
        // The first level lists 5 provinces. A tap on a name moves down one level and adds that
        // name to the label.
        assertEquals(5, list.getAdapter().getItemCount());
        tapRow(list, 3, R.id.tv_item_address_name);
        assertEquals("广东省", text(address, R.id.tv_address_select));
        assertEquals("cities of the province", 2, list.getAdapter().getItemCount());
        tapRow(list, 0, R.id.tv_item_address_name);
        assertEquals(4, list.getAdapter().getItemCount());
        // Back on the districts goes up to the cities instead of closing the screen.
        address.onBackPressed();
        settle();
        assertEquals("back to the cities", 2, list.getAdapter().getItemCount());
        tapRow(list, 0, R.id.tv_item_address_name);
        tapRow(list, 3, R.id.tv_item_address_name);
        // The label joins the levels with spaces, while the saved address joins them without
        // spaces and keeps the street apart in address_detail.
        assertEquals("广东省 广州市 天河区", text(address, R.id.tv_address_select));
        click(address, R.id.tv_address_sumbit);
        assertEquals("请输入详细地址", toast());
        type(address, R.id.ed_address_detail, "体育西路1号");
        click(address, R.id.tv_address_sumbit);
        assertTrue(address.isFinishing());
        assertEquals("广东省广州市天河区", me.get("address").getAsString());
        assertEquals("体育西路1号", me.get("address_detail").getAsString());
    }

    @Test
    public void agreementsFromAboutCertificationAndCancellation() {
        loggedInMember("13900000691");
        MainActivity main = launch();
        SettingActivity setting = settings(main);
        AboutActivity about = open(setting, R.id.tv_setting_about, AboutActivity.class);
        // Each About row opens the agreement of the type at the same index. For example, row 4
        // gives type "2", whose expected title is AppConfig.agreementTitle[2].
        int[] rows = {R.id.tv_about_title1, R.id.tv_about_title2, R.id.tv_about_title3, R.id.tv_about_title4, R.id.tv_about_title5};
        String[] types = {"0", "1", "5", "2", "6"};
        for (int i = 0; i < rows.length; i++) {
            click(about, rows[i]);
            assertAgreement(about, AppConfig.agreementTitle[Integer.parseInt(types[i])], types[i]);
        }
        main.findViewById(R.id.tv_mine_apply_auth).performClick();
        UserAuthActivity auth = next(main, UserAuthActivity.class);
        click(auth, R.id.tv_user_auth_agreement);
        // The certification and cancellation agreements are checked against fixed titles, and
        // cancellation uses type "2", like the fourth About row.
        assertAgreement(auth, "认证协议", "3");
        CancellationActivity cancel = open(setting, R.id.tv_setting_cancellation, CancellationActivity.class);
        click(cancel, R.id.tv_cancellation_agreement);
        assertAgreement(cancel, "注销协议", "2");
    }

    /** Steps 1 to 3 of cancelling: conditions and agreement, the code, the conditions checked. */
    private static CancellationActivity cancelUpToStep3(MainActivity main, String mobile, boolean rightCode) {
        CancellationActivity one = open(settings(main), R.id.tv_setting_cancellation, CancellationActivity.class);
        // Step one lists 2 conditions and requires the agreement checkbox before next.
        RecyclerView conditions = one.findViewById(R.id.rec_cancellation_three);
        assertEquals(2, conditions.getAdapter().getItemCount());
        click(one, R.id.tv_cancellation_next3);
        assertEquals("请先阅读并同意注销协议", toast());
        click(one, R.id.lin_cancellation_cb);
        // Each step opens a new CancellationActivity, so the steps stack on top of each other.
        CancellationActivity two = open(one, R.id.tv_cancellation_next3, CancellationActivity.class);
        click(two, R.id.tv_cancellation_send_code);
        // A wrong code "x" does not stop step 3 from opening; it is only refused at step four's
        // confirm.
        type(two, R.id.ed_cancellation_code, rightCode ? code(mobile) : "x");
        return open(two, R.id.tv_cancellation_next2, CancellationActivity.class);
    }

    @Test
    public void cancelTheAccount() {
        loggedInMember("13900000701");
        MainActivity main = launch();
        CancellationActivity three = cancelUpToStep3(main, "13900000701", true);
        // With no wallet balance, step 3's next button is enabled.
        assertTrue(three.findViewById(R.id.tv_cancellation_next3).isEnabled());
        CancellationActivity four = open(three, R.id.tv_cancellation_next3, CancellationActivity.class);
        // Step four loads the notice from backend.baseUrl + "/protocol/4".
        assertEquals("the notice page", backend.baseUrl + "/protocol/4", loadedUrl(four));
        click(four, R.id.tv_cancellation4_confirm);
        confirmDialog();
        // Confirming deletes the member, empties the token and restarts MainActivity on the home
        // tab.
        assertNull(member("13900000701"));
        assertEquals("", token());
        assertEquals(MainActivity.class.getName(), shadowOf(four).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.findViewById(R.id.tv_main_tab1).isSelected());
    }

    @Test
    public void cancellationWaitsForTheWalletAndTheRightCode() {
        JsonObject me = loggedInMember("13900000711");
        me.addProperty("wallet", "12.00");
        MainActivity main = launch();
        // A wallet of "12.00" keeps step 3's next button disabled.
        assertFalse(cancelUpToStep3(main, "13900000711", true).findViewById(R.id.tv_cancellation_next3).isEnabled());

        // With the wallet at "0.00" the flow reaches step four, where the wrong code is refused.
        me.addProperty("wallet", "0.00");
        CancellationActivity four = open(cancelUpToStep3(main, "13900000711", false), R.id.tv_cancellation_next3, CancellationActivity.class);
        click(four, R.id.tv_cancellation4_confirm);
        confirmDialog();
        assertEquals("验证码错误", toast());
        // The same token still finds the same member row, so the account was not removed.
        assertEquals(me, backend.store.memberByToken(token()));
    }
}
