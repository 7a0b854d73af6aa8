/*
 * Checks what the app shows and does at start: the main screen's five tabs and channel strip, the
 * publish sheet behind the release button, and the update prompt. Each test starts from launch(),
 * and its expected values are read from the backend store's channels, sysconfig and app_update
 * tables, so changes to that data move the expectations with them. updateDialog searches every
 * dialog shown so far for the update layout and returns null when no dialog holds it.
 */
package com.quavifen.dianshangsjianghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.quavifen.dianshangsjianghu.ui.MainActivity;
import com.quavifen.dianshangsjianghu.ui.WhiteActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.Release6Activity;
import com.quavifen.dianshangsjianghu.ui.login.activity.LoginActivity;
import com.quavifen.dianshangsjianghu.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Start, the publish sheet, the update prompt. */
public class StartTest extends AppTest {

    @Test
    public void startShowsTheFiveTabsWithTheStandInsChannels() {
        MainActivity main = launch();
        // The root view's texts cover the whole window, including the bottom tab bar.
        String bar = texts(main.findViewById(R.id.fl_main_content).getRootView());
        for (String tab : new String[]{"首页", "课程", "服务", "招聘", "我的"}) {
            assertTrue(tab, bar.contains(tab));
        }
        SlidingTabLayout channels = main.findViewById(R.id.tab_home);
        // One channel tab is built per row of the channels table, and the strip starts on "推荐".
        assertEquals(backend.store.table("channels").size(), channels.getTabCount());
        assertEquals("推荐", channels.getTitleView(channels.getCurrentTab()).getText().toString());
        // The system config reached the preferences that the publish sheet and the Mine tab read.
        assertEquals(backend.store.one("sysconfig").get("pc_url").getAsString(), SpUtils.getParam("release_tip_url", ""));

        // A splash left within its three seconds opens nothing.
        ActivityController<WhiteActivity> left = Robolectric.buildActivity(WhiteActivity.class).setup();
        // The splash is destroyed before its three seconds are up; idling the looper for three
        // seconds then runs any delayed start, and no activity may be started.
        left.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void publishSheetOpensEachEditorAndCopiesThePcLink() {
        // A logged-in member gets the publish sheet, while a guest is sent to login instead, as
        // the guest test shows.
        loggedInMember("13900000101");
        MainActivity main = launch();
        main.findViewById(R.id.iv_main_release).performClick();
        settle();
        main.findViewById(R.id.tv_popw_release6_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(backend.store.one("sysconfig").get("pc_url").getAsString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        main.findViewById(R.id.tv_popw_release2).performClick();
        // The second editor is started with flag 2; a missing extra would read as 0 and fail.
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("flag", 0));
        // Choosing an option closes the sheet, so its views are gone from the main window.
        assertNull("the sheet closed", main.findViewById(R.id.tv_popw_release2));

        main.findViewById(R.id.iv_main_release).performClick();
        settle();
        main.findViewById(R.id.tv_popw_release6).performClick();
        assertEquals(Release6Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void publishAsksAGuestToLogIn() {
        MainActivity main = launch();
        main.findViewById(R.id.iv_main_release).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNotifiedUpdateIsOfferedAtStart() {
        // is_notified is set before launch, so the update check made at start already sees it.
        backend.store.one("app_update").addProperty("is_notified", "1");
        launch();
        Dialog dialog = updateDialog();
        assertTrue(dialog.isShowing());
        assertEquals("V1.0.2", ((TextView) dialog.findViewById(R.id.tv_update_version)).getText().toString());
        assertEquals(backend.store.one("app_update").get("update_content").getAsString(),
                ((TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString());
    }

    @Test
    public void noPromptWhenTheUpdateIsNotNotified() {
        // Without is_notified set by the test, no shown dialog holds the update layout.
        launch();
        assertNull(updateDialog());
    }

    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.tv_update_version) != null) {
                return dialog;
            }
        }
        return null;
    }
}
