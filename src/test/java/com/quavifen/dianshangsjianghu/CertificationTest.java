/*
 * Drives the certification form from the Mine tab through submission, checking the stored
 * application, the uploaded image ids and the member's is_auth value. Before every test the
 * storage permission is granted. Each test fills the text fields with fill, attaches each picture
 * by clicking its slot, creating a device file and picking it, then ticks the agreement and
 * submits. applications and uploadedBy read the member's application rows and image ids back from
 * the store in store order, so the test can match the id-card fields of an application to the
 * images sent first and second. The paid test changes the shared attest_cost setting and puts it
 * back to 0 in a finally block, so other tests keep a free submission.
 */
package com.quavifen.dianshangsjianghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.quavifen.dianshangsjianghu.ui.MainActivity;
import com.quavifen.dianshangsjianghu.ui.WebActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.ConfirmPayActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.UserAuthActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Certification: the form, the ID photos, the agreement, and the free or paid submission. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CertificationTest extends MineAppTest {

    @Before
    public void galleryAllowed() {
        // Granted before every test, since both tests pick images from device files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void applyForPersonalCertificationWithBothSidesOfTheIdCard() throws Exception {
        JsonObject me = loggedInMember("13900020001");
        MainActivity main = mineTab();
        assertEquals("申请认证", text(main, R.id.tv_mine_apply_auth));
        UserAuthActivity auth = openFromMine(main, R.id.tv_mine_apply_auth, UserAuthActivity.class);
        fill(auth, "张三", "11010519491231002X", "13900020001");
        auth.findViewById(R.id.lin_user_auth_pic1).performClick();
        // The file is created after the slot is clicked and before pick, so the first item offered
        // is this new picture.
        deviceFile("id-front.png", 60, 40);
        pick(auth, 0);
        auth.findViewById(R.id.lin_user_auth_pic2).performClick();
        deviceFile("id-back.png", 60, 40);
        pick(auth, 0);

        auth.findViewById(R.id.tv_user_auth_agreement).performClick();
        settle();
        // The agreement link starts WebActivity with the agreement title and a URL ending in
        // /protocol/3.
        Intent page = shadowOf(auth).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("认证协议", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("/protocol/3"));

        auth.findViewById(R.id.cb_user_auth_agreement).performClick();
        auth.findViewById(R.id.tv_user_auth_sumbit).performClick();
        // Submission finishes later, so the test waits until the screen is finishing instead of
        // settling once.
        waitUntil(auth::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        JsonObject application = applications(me).get(0);
        assertEquals("张三", application.get("name").getAsString());
        // uploadedBy keeps store order: the front side was picked first and is image 0, the back
        // side is image 1.
        assertEquals(uploadedBy(me).get(0), application.get("id_cardz").getAsString());
        assertEquals(uploadedBy(me).get(1), application.get("id_cardf").getAsString());
        assertEquals("3", me.get("is_auth").getAsString());
        // The profile reloads after the submission and the Mine tab tells that it is under review.
        waitUntil(() -> "认证审核中".equals(text(main, R.id.tv_mine_apply_auth)));
    }

    @Test
    public void aFeeTakesTheFormToPaymentAndARefusedMemberMaySendAgain() throws Exception {
        JsonObject me = loggedInMember("13900020002");
        // A fee of 30.00 sends the submission to the payment screen instead of finishing it;
        // finally restores 0 even when an assertion fails.
        backend.store.one("sysconfig").addProperty("attest_cost", "30.00");
        try {
            UserAuthActivity auth = openFromMine(mineTab(), R.id.tv_mine_apply_auth, UserAuthActivity.class);
            // Choosing the second type is why the payment screen receives type "2".
            auth.findViewById(R.id.rb_user_auth_type2).performClick();
            settle();
            fill(auth, "杭州江湖网络科技有限公司", "91330106MA2GL8XW4K", "13900020002");
            auth.findViewById(R.id.lin_user_auth_pic1).performClick();
            deviceFile("licence.png", 60, 40);
            pick(auth, 0);
            auth.findViewById(R.id.cb_user_auth_agreement).performClick();
            auth.findViewById(R.id.tv_user_auth_sumbit).performClick();
            settle();
            ConfirmPayActivity pay = next(auth, ConfirmPayActivity.class);
            // The payment screen gets source "1", the chosen type, the configured price and the id
            // of the uploaded image.
            assertEquals("1", pay.getIntent().getStringExtra("source"));
            assertEquals("2", pay.getIntent().getStringExtra("type"));
            assertEquals("30.00", pay.getIntent().getStringExtra("price"));
            assertEquals(uploadedBy(me).get(0), pay.getIntent().getStringExtra("id_cardz"));
            // Payment answers unpaid here, so the member stays uncertified.
            assertEquals("0", me.get("is_auth").getAsString());
            // Nothing is stored and is_auth stays "0" while payment is not done.
            assertTrue(applications(me).isEmpty());
        } finally {
            backend.store.one("sysconfig").addProperty("attest_cost", "0");
        }

        // The platform refused an earlier application: the form comes back filled, with the reason.
        JsonObject refused = new JsonObject();
        // Seeds a refused application (status "4") with a reason, and marks the member refused
        // too, so both the Mine tab and the form have something to show.
        refused.addProperty("member_id", me.get("member_id").getAsString());
        refused.addProperty("type", "1");
        refused.addProperty("name", "李四");
        refused.addProperty("id_number", "11010519491231002X");
        refused.addProperty("phone", "13900020002");
        refused.addProperty("status", "4");
        refused.addProperty("refuse_reason", "证件照片不清晰");
        backend.store.add("attests", refused);
        me.addProperty("is_auth", "4");
        // The Mine tab is opened again so it loads the refused state.
        MainActivity main = mineTab();
        assertEquals("认证未通过", text(main, R.id.tv_mine_apply_auth));
        UserAuthActivity again = openFromMine(main, R.id.tv_mine_apply_auth, UserAuthActivity.class);
        assertEquals("认证未通过：证件照片不清晰", text(again, R.id.tv_user_auth_tip));
        assertEquals("李四", text(again, R.id.ed_user_auth_info1));
        ((EditText) again.findViewById(R.id.ed_user_auth_info2)).setText("1101051949123100");
        again.findViewById(R.id.lin_user_auth_pic1).performClick();
        deviceFile("id-front2.png", 60, 40);
        pick(again, 0);
        again.findViewById(R.id.lin_user_auth_pic2).performClick();
        deviceFile("id-back2.png", 60, 40);
        pick(again, 0);
        again.findViewById(R.id.cb_user_auth_agreement).performClick();
        again.findViewById(R.id.tv_user_auth_sumbit).performClick();
        settle();
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        ((EditText) again.findViewById(R.id.ed_user_auth_info2)).setText("11010519491231002X");
        again.findViewById(R.id.tv_user_auth_sumbit).performClick();
        waitUntil(again::isFinishing);
        assertEquals("3", me.get("is_auth").getAsString());
        // The new application is added beside the refused one rather than replacing it, so this
        // member now has two.
        assertEquals(2, applications(me).size());
    }

    private static void fill(UserAuthActivity auth, String name, String number, String phone) {
        ((EditText) auth.findViewById(R.id.ed_user_auth_info1)).setText(name);
        ((EditText) auth.findViewById(R.id.ed_user_auth_info2)).setText(number);
        ((EditText) auth.findViewById(R.id.ed_user_auth_phone)).setText(phone);
    }

    private static List<JsonObject> applications(JsonObject member) {
        // Compares member_id as strings; getAsString reads a JSON number or a string alike.
        String id = member.get("member_id").getAsString();
        return backend.store.where("attests", a -> id.equals(a.get("member_id").getAsString()));
    }

    /** The ids of the images the member uploaded, in order. */
    private static List<String> uploadedBy(JsonObject member) {
        String id = member.get("member_id").getAsString();
        List<String> ids = new ArrayList<>();
        // Images are collected in the order the store returns them, which the id-card assertions
        // rely on.
        for (JsonObject image : backend.store.where("images", i -> id.equals(i.get("member_id").getAsString()))) {
            ids.add(image.get("image_id").getAsString());
        }
        return ids;
    }
}
