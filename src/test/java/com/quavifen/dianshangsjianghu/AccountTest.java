/*
 * Drives the account screens through their views against the backend that AppTest starts. Each
 * test reaches LoginActivity either through the Mine tab's login prompt or by building it directly
 * with a type extra, then types, taps, and checks the toast, the member record in backend.store
 * and the saved token. assertLoggedIn checks three things together: MainActivity is started next,
 * the token maps back to the expected member, and the existing main screen shows that member's
 * nickname. Third-party logins are entered by handing the app the results the SDKs would deliver.
 * bindNewPhone then finishes phone binding and password setup, and linkedAccounts reads back from
 * the settings screens which accounts show as linked.
 */
package com.quavifen.dianshangsjianghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.quavifen.dianshangsjianghu.bean.WeChatBean;
import com.quavifen.dianshangsjianghu.constants.AppConfig;
import com.quavifen.dianshangsjianghu.ui.MainActivity;
import com.quavifen.dianshangsjianghu.ui.login.activity.LoginActivity;
import com.quavifen.dianshangsjianghu.ui.login.presenter.LoginPresenter;
import com.quavifen.dianshangsjianghu.ui.mine.activity.setting.AccountBindActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.setting.SettingActivity;
import com.quavifen.dianshangsjianghu.util.SpUtils;
import com.tencent.tauth.IUiListener;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * Register, password login and the login gate, SMS-code login, forgotten
 * password, third-party login and its continuation, agreements.
 */
public class AccountTest extends AccountSteps {

    /** The login screen that a logged-out tap on the Mine tab leads to. */
    private static LoginActivity loginGate(MainActivity main) {
        // Robolectric only records the intent that main started, so the login screen is built from
        // that intent here and then settled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginGateIntent(main)).setup().get();
        settle();
        return login;
    }

    private static Intent loginGateIntent(MainActivity main) {
        // A logged-out tap on the Mine tab first shows a dialog. Only after confirmDialog taps its
        // confirm button is the login intent recorded on main.
        main.findViewById(R.id.tv_main_tab5).performClick();
        settle();
        confirmDialog();
        // getNextStartedActivity removes the intent it returns, so later calls to next() on main
        // will not see this one again.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The code goes to whatever number is in the account field. click settles, so the backend
     * holds the code before code(mobile) reads it.
     */
    private static void sendCode(LoginActivity login, String mobile) {
        type(login, R.id.ed_login_account, mobile);
        click(login, R.id.tv_login_send_code);
    }

    private static void assertLoggedIn(LoginActivity login, MainActivity main, JsonObject member) {
        // The screen that finished logging in, not main, starts MainActivity. The nickname check
        // then relies on the main instance from launch() refreshing its Mine tab.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        settle();
        assertEquals(member, backend.store.memberByToken(token()));
        assertEquals(member.get("nickname").getAsString(), text(main, R.id.tv_mine_name));
    }

    @Test
    public void registerFromTheLoginScreen() {
        MainActivity main = launch();
        LoginActivity login = loginGate(main);
        click(login, R.id.tv_login_register);
        LoginActivity register = next(login, LoginActivity.class);
        // The register screen is told apart from login only by the button text.
        assertEquals("注册", text(register, R.id.tv_login_bt));
        sendCode(register, "13900000401");
        type(register, R.id.ed_login_code, code("13900000401"));
        type(register, R.id.ed_login_password, "secret1");
        click(register, R.id.lin_login_agreement);
        click(register, R.id.tv_login_bt);
        JsonObject member = member("13900000401");
        assertEquals(sha256("secret1"), member.get("password").getAsString());
        assertLoggedIn(register, main, member);
    }

    @Test
    public void registerRefusesAWrongCodeNoAgreementAndATakenNumber() {
        // Seeds a member for the taken-number case. memberWithPassword clears the token, so the
        // final empty-token check shows that the refused registration did not log in.
        memberWithPassword("13900000402", "secret1");
        // Built directly with a type extra of 8, skipping the login gate, unlike
        // registerFromTheLoginScreen.
        LoginActivity register = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("type", 8)).setup().get();
        sendCode(register, "13900000403");
        type(register, R.id.ed_login_code, "x");
        type(register, R.id.ed_login_password, "secret1");
        // The agreement is not ticked yet, so this tap is refused with the agreement toast before
        // the wrong code x is ever judged.
        click(register, R.id.tv_login_bt);
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", toast());
        click(register, R.id.lin_login_agreement);
        click(register, R.id.tv_login_bt);
        assertEquals("验证码错误", toast());
        assertNull(member("13900000403"));

        // The password secret1 is still typed from above, so only the number and code change.
        sendCode(register, "13900000402");
        type(register, R.id.ed_login_code, code("13900000402"));
        click(register, R.id.tv_login_bt);
        assertEquals("该手机号已注册", toast());
        assertEquals("", token());
    }

    @Test
    public void passwordLoginThroughTheLoginGate() {
        JsonObject member = memberWithPassword("13900000411", "secret1");
        MainActivity main = launch();
        LoginActivity login = loginGate(main);
        type(login, R.id.ed_login_account, "13900000411");
        // A wrong password first, to show that a failed login leaves the token empty.
        type(login, R.id.ed_login_password, "secret2");
        click(login, R.id.tv_login_bt);
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", toast());
        click(login, R.id.lin_login_agreement);
        click(login, R.id.tv_login_bt);
        assertEquals("账号或密码错误", toast());
        assertEquals("", token());
        type(login, R.id.ed_login_password, "secret1");
        click(login, R.id.tv_login_bt);
        assertLoggedIn(login, main, member);
    }

    @Test
    public void smsLoginOfAMemberAndOfANewNumber() {
        JsonObject member = memberWithPassword("13900000421", "secret1");
        MainActivity main = launch();
        LoginActivity login = loginGate(main);
        click(login, R.id.tv_login_phone);
        LoginActivity sms = next(login, LoginActivity.class);
        sendCode(sms, "13900000421");
        type(sms, R.id.ed_login_code, code("13900000421"));
        click(sms, R.id.lin_login_agreement);
        click(sms, R.id.tv_login_bt);
        assertLoggedIn(sms, main, member);

        // A number with no account: the code is right, then the account gets its password.
        SpUtils.setParam("token", "");
        // The same SMS screen is reused. The token was just cleared, so the later assertLoggedIn
        // checks a token issued for the new member.
        sendCode(sms, "13900000422");
        type(sms, R.id.ed_login_code, "x");
        click(sms, R.id.tv_login_bt);
        assertEquals("验证码错误", toast());
        type(sms, R.id.ed_login_code, code("13900000422"));
        click(sms, R.id.tv_login_bt);
        // A right code for an unknown number opens a third screen, whose button reads 确定. No
        // member exists until its password is submitted.
        LoginActivity setPassword = next(sms, LoginActivity.class);
        assertEquals("确定", text(setPassword, R.id.tv_login_bt));
        assertNull(member("13900000422"));
        type(setPassword, R.id.ed_login_password, "secret3");
        click(setPassword, R.id.tv_login_bt);
        assertLoggedIn(setPassword, main, member("13900000422"));
        assertEquals(sha256("secret3"), member("13900000422").get("password").getAsString());
    }

    @Test
    public void forgottenPasswordThenLoginWithTheNewOne() {
        memberWithPassword("13900000431", "secret1");
        MainActivity main = launch();
        LoginActivity login = loginGate(main);
        click(login, R.id.tv_login_forget_password);
        LoginActivity forgot = next(login, LoginActivity.class);
        // This number was never registered, so the reset is refused even with a valid code.
        sendCode(forgot, "13900000439");
        type(forgot, R.id.ed_login_code, code("13900000439"));
        type(forgot, R.id.ed_login_password, "newpass1");
        click(forgot, R.id.tv_login_bt);
        assertEquals("该手机号未注册", toast());

        // newpass1 stays typed from the refused attempt. Success finishes the forgot screen and
        // leaves the original login screen to use.
        sendCode(forgot, "13900000431");
        type(forgot, R.id.ed_login_code, code("13900000431"));
        click(forgot, R.id.tv_login_bt);
        assertTrue(forgot.isFinishing());

        // The agreement was never ticked on this login instance during this test, so it is ticked
        // before the first login attempt.
        click(login, R.id.lin_login_agreement);
        type(login, R.id.ed_login_account, "13900000431");
        type(login, R.id.ed_login_password, "secret1");
        click(login, R.id.tv_login_bt);
        assertEquals("账号或密码错误", toast());
        type(login, R.id.ed_login_password, "newpass1");
        click(login, R.id.tv_login_bt);
        assertLoggedIn(login, main, member("13900000431"));
    }

    @Test
    public void thirdPartySdksAnswerAsNotInstalled() {
        // With neither app installed, the WeChat and QQ buttons only show a toast.
        LoginActivity login = loginGate(launch());
        click(login, R.id.tv_login_wx);
        assertEquals("您的设备未安装微信客户端", toast());
        click(login, R.id.tv_login_qq);
        assertEquals("您的设备未安装QQ客户端", toast());
        // With no Weibo app the served SDK signs in on its own web page. It starts up on a thread of
        // its own and refuses (throws) until it has, so the tap comes once it has.
        waitUntil(() -> {
            try {
                login.findViewById(R.id.tv_login_wb).performClick();
                return true;
            } catch (RuntimeException notStartedYet) {
                return false;
            }
        });
        // The Weibo SDK's own sign-in activity is matched by its class name.
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals("com.sina.weibo.sdk.web.WebActivity", page.getComponent().getClassName());
    }

    /** WeChat's answer as WXEntryActivity keeps it, then the login screen comes back to the front. */
    private static void weChatAnswers(ActivityController<LoginActivity> login, String openid, String unionid) {
        // The ids are spliced into the JSON unescaped, so callers pass plain ids. pause().resume()
        // replays the login screen coming back to the front after WeChat has written these values.
        SpUtils.setParam("wechat_user_info", "{\"openid\":\"" + openid + "\",\"unionid\":\"" + unionid
                + "\",\"sex\":1,\"nickname\":\"微信用户\",\"headimgurl\":\"\"}");
        AppConfig.wechatLoginFlag = true;
        login.pause().resume();
        settle();
    }

    @Test
    public void weChatLoginBindsAPhoneAndSetsAPassword() {
        MainActivity main = launch();
        // The controller is kept, not just the activity, so weChatAnswers can pause and resume the
        // screen. That is why loginGateIntent is used here instead of loginGate.
        ActivityController<LoginActivity> gate = Robolectric.buildActivity(LoginActivity.class, loginGateIntent(main)).setup();
        weChatAnswers(gate, "wx-open-1", "wx-union-1");
        // An unknown WeChat account leads to a bind-phone screen, whose button reads 下一步.
        LoginActivity bind = next(gate.get(), LoginActivity.class);
        assertEquals("下一步", text(bind, R.id.tv_login_bt));
        sendCode(bind, "13900000441");
        type(bind, R.id.ed_login_code, code("13900000441"));
        click(bind, R.id.lin_login_agreement);
        click(bind, R.id.tv_login_bt);
        LoginActivity setPassword = next(bind, LoginActivity.class);
        type(setPassword, R.id.ed_login_password, "secret4");
        click(setPassword, R.id.tv_login_bt);
        JsonObject member = member("13900000441");
        assertLoggedIn(setPassword, main, member);

        // The next WeChat login of the same account goes straight in.
        SpUtils.setParam("token", "");
        // Same openid and unionid as before. This time the gate screen itself starts MainActivity,
        // so assertLoggedIn reads the started intent from gate.
        weChatAnswers(gate, "wx-open-1", "wx-union-1");
        assertLoggedIn(gate.get(), main, member);
    }

    /** Account binding as the member sees it: which of WeChat, QQ and Weibo show as linked. */
    private static String linkedAccounts(MainActivity main) {
        // Opens the Mine tab, then settings through one of its buttons, then the account-binding
        // screen, and reads each linked row from there.
        main.findViewById(R.id.tv_main_tab5).performClick();
        settle();
        main.findViewById(R.id.tv_mine3_bt7).performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting, R.id.tv_setting_bind);
        AccountBindActivity bind = next(setting, AccountBindActivity.class);
        StringBuilder linked = new StringBuilder();
        // rows and names must stay in the same order. The result lists the names of rows whose
        // iv_cb_bg_left is visible, for example "qq" or "wx wb", and is empty when no row is
        // linked.
        int[] rows = {R.id.include_wx, R.id.include_qq, R.id.include_wb};
        String[] names = {"wx", "qq", "wb"};
        for (int i = 0; i < rows.length; i++) {
            if (bind.findViewById(rows[i]).findViewById(R.id.iv_cb_bg_left).getVisibility() == android.view.View.VISIBLE) {
                linked.append(names[i]).append(' ');
            }
        }
        return linked.toString().trim();
    }

    /** Bind phone (type 1) and set password (type 5), from the screen a third-party login opened. */
    private static JsonObject bindNewPhone(LoginActivity bind, String mobile) {
        // The password is always secret5. The return value is null when no member was created for
        // the number.
        sendCode(bind, mobile);
        type(bind, R.id.ed_login_code, code(mobile));
        click(bind, R.id.lin_login_agreement);
        click(bind, R.id.tv_login_bt);
        LoginActivity setPassword = next(bind, LoginActivity.class);
        type(setPassword, R.id.ed_login_password, "secret5");
        click(setPassword, R.id.tv_login_bt);
        return member(mobile);
    }

    @Test
    public void qqLoginLinksTheQqAccount() throws Exception {
        MainActivity main = launch();
        LoginActivity login = loginGate(main);
        // What the QQ SDK hands its listener once QQ has signed the user in.
        Field listener = LoginActivity.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((IUiListener) listener.get(login)).onComplete(new JSONObject().put("openid", "qq-open-1"));
        settle();
        // An openid with no account behind it leads to the bind screen.
        bindNewPhone(next(login, LoginActivity.class), "13900000451");
        assertEquals("qq", linkedAccounts(main));
    }

    @Test
    public void weiboLoginKeepsTheWeiboAccountForBindingAPhone() throws Exception {
        MainActivity main = launch();
        LoginActivity login = loginGate(main);
        // What getWeiBoInfo does with Weibo's users/show answer.
        login.setOtherLandInfo(new WeChatBean("wb-1", "微博用户", "", "wb-1", "1", "", ""));
        // mPresenter is declared on BaseActivity, so the field is looked up there. thirdlogin then
        // gets the same id that the bean carries.
        Field presenter = com.quavifen.dianshangsjianghu.base.BaseActivity.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        ((LoginPresenter) presenter.get(login)).thirdlogin("wb-1", "3", "");
        settle();
        JsonObject member = bindNewPhone(next(login, LoginActivity.class), "13900000461");
        // bindNewPhone returns null if binding created no member.
        assertNotNull(member);
        assertEquals("wb", linkedAccounts(main));
    }

    @Test
    public void agreementsFromTheLoginScreen() {
        LoginActivity login = loginGate(launch());
        click(login, R.id.tv_user_agreement);
        assertAgreement(login, "用户协议", "0");
        click(login, R.id.tv_privacy_agreement);
        assertAgreement(login, "隐私政策", "1");
    }
}
