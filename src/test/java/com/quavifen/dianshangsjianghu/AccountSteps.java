package com.quavifen.dianshangsjianghu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavifen.dianshangsjianghu.ui.WebActivity;
import com.quavifen.dianshangsjianghu.util.SpUtils;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** What the account and settings tests share: typing, tapping, codes and members. */
public abstract class AccountSteps extends AppTest {

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The code the stand-in sent to the phone, as its owner reads it. */
    protected static String code(String mobile) {
        return backend.store.smsCode(mobile);
    }

    protected static JsonObject member(String mobile) {
        return backend.store.find("members", "moblie", mobile);
    }

    protected static String token() {
        return (String) SpUtils.getParam("token", "");
    }

    /** A member on the stand-in who can log in with this password, not logged in on the app. */
    protected static JsonObject memberWithPassword(String mobile, String password) {
        JsonObject member = loggedInMember(mobile);
        member.addProperty("password", sha256(password));
        SpUtils.setParam("token", "");
        return member;
    }

    /** The stand-in keeps passwords as their SHA-256. */
    protected static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the confirm button of the newest dialog that shows one. */
    protected static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvConfirm).performClick();
        settle();
    }

    /** The web screen that `from` opened, with its title and the agreement page it loads. */
    protected static void assertAgreement(Activity from, String title, String type) {
        WebActivity web = next(from, WebActivity.class);
        assertEquals(title, web.getTitleBar().getTitleTextView().getText().toString());
        Intent intent = web.getIntent();
        assertEquals(backend.baseUrl + "/protocol/" + type, intent.getStringExtra("url"));
        assertEquals(backend.baseUrl + "/protocol/" + type, loadedUrl(web));
    }

    /** The page that the activity's web view was last asked to load. */
    protected static String loadedUrl(Activity activity) {
        return shadowOf(findWebView(activity.getWindow().getDecorView())).getLastLoadedUrl();
    }

    private static android.webkit.WebView findWebView(android.view.View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.webkit.WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
