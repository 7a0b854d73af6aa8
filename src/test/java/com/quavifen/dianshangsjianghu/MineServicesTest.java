/*
 * Covers the Mine tab's service screens against the store: sending feedback with a picked picture,
 * the invite screen with its earnings and QR poster, and logging a PC session in by scanning a QR
 * code. Graphics run in Robolectric's native mode so that bitmaps are really drawn, which the QR
 * checks need. The poster's code is decoded back with ZXing. Scan codes are made with CodeUtils
 * and written by cameraSees as PNG files into the app's pictures folder, where the capture screen
 * takes the newest picture as its frame. scan() then ties together the tap, the CaptureActivity
 * result handed back to main and the screen that follows, so cameraSees has to run before it.
 */
package com.quavifen.dianshangsjianghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quavifen.dianshangsjianghu.ui.Capture.CaptureActivity;
import com.quavifen.dianshangsjianghu.ui.MainActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.FeedbackActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.PcLandActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.ShareActivity;
import com.quavifen.dianshangsjianghu.util.SpUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Feedback, invitations and share earnings, PC login by QR code. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineServicesTest extends MineAppTest {

    @Test
    public void sendFeedbackWithAPicture() throws Exception {
        JsonObject me = loggedInMember("13900030001");
        // The storage permission is granted up front so that picking the picture is not refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedbackActivity feedback = openFromMine(mineTab(), R.id.tv_mine3_bt8, FeedbackActivity.class);
        // Submit stays disabled until content is typed.
        assertFalse(feedback.findViewById(R.id.tv_feedback_sumbit).isEnabled());
        ((EditText) feedback.findViewById(R.id.ed_feedback_content)).setText("视频播放偶尔卡顿");
        ((EditText) feedback.findViewById(R.id.ed_feedback_phone)).setText("1390003000");
        // The picture button sits on the bar that the soft keyboard brings up.
        feedback.findViewById(R.id.iv_feedback_pic).performClick();
        // The picture file is put in place before the picker is driven, and pick chooses entry 0,
        // so exactly one picture is attached.
        deviceFile("lag.png", 60, 40);
        pick(feedback, 0);
        RecyclerView pictures = feedback.findViewById(R.id.rec_feedback_img);
        assertEquals(1, pictures.getAdapter().getItemCount());

        feedback.findViewById(R.id.tv_feedback_sumbit).performClick();
        settle();
        // "1390003000" has only 10 digits, so the submit is refused with the 11-digit toast and
        // nothing is sent.
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.ed_feedback_phone)).setText("13900030001");
        feedback.findViewById(R.id.tv_feedback_sumbit).performClick();
        // Finishing the screen is the sign that the send completed; waitUntil polls for it.
        waitUntil(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        JsonObject sent = backend.store.find("feedbacks", "member_id", me.get("member_id").getAsString());
        assertEquals("视频播放偶尔卡顿", sent.get("contents").getAsString());
        assertEquals("13900030001", sent.get("touch").getAsString());
        String image = backend.store.find("images", "member_id", me.get("member_id").getAsString()).get("image_id").getAsString();
        // The feedback's img_list must hold the image id stored for this member, so the picture
        // was uploaded before the feedback was sent.
        assertEquals(image, sent.getAsJsonArray("img_list").get(0).getAsString());
    }

    @Test
    public void inviteesEarningsAndThePosterWithTheInviteLink() throws Exception {
        // Seeded member 1 has invited members 2 and 3.
        JsonObject inviter = backend.store.find("members", "member_id", "1");
        // The token from the store's login goes straight into shared preferences, which logs
        // member 1 in without the login screen.
        SpUtils.setParam("token", backend.store.login(inviter));
        ShareActivity share = openFromMine(mineTab(), R.id.tv_mine3_bt5, ShareActivity.class);
        assertTrue(texts(share.findViewById(R.id.rec_share_tip)).contains("邀请规则"));
        String earnings = texts(share.findViewById(R.id.rec_share_profit));
        // The earnings list must name both invitees and show an amount of 5.00.
        assertTrue(earnings, earnings.contains("跨境小王") && earnings.contains("运营阿珍") && earnings.contains("5.00"));

        share.findViewById(R.id.tv_share_invite).performClick();
        settle();
        // The invite tap opens the poster as the latest dialog.
        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(texts(poster.getWindow().getDecorView()).contains("江湖老李"));
        Bitmap qr = ((BitmapDrawable) ((ImageView) poster.findViewById(R.id.iv_dialog_share2_ewm)).getDrawable()).getBitmap();
        // The poster's QR code must decode to the backend base URL with the invite path and this
        // member's own invitation code, as the next line confirms.
        assertEquals(backend.baseUrl + "/invite?code=JH000001", read(qr));
        assertEquals("JH000001", inviter.get("invitation_code").getAsString());

        // Sharing the poster hands its picture to the share sheet over the screen.
        poster.findViewById(R.id.tv_share_bt).performClick();
        settle();
        // The poster closes on share, and the share sheet's view is then found in the activity
        // itself.
        assertFalse(poster.isShowing());
        assertNotNull(share.findViewById(R.id.tv_dialog_share_wx));
    }

    @Test
    public void aNewMemberHasNoEarningsYet() {
        loggedInMember("13900030002");
        ShareActivity share = openFromMine(mineTab(), R.id.tv_mine3_bt5, ShareActivity.class);
        // "暂无" stands in the earnings list when the member has invited nobody.
        assertTrue(texts(share.findViewById(R.id.rec_share_profit)).contains("暂无"));
    }

    @Test
    public void scanThePcQrCodeAndConfirmTheLogin() throws Exception {
        JsonObject me = loggedInMember("13900030003");
        // The camera permission is granted here; scanningNeedsTheCamera shows what happens without
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = mineTab();
        // The PC site shows a ticket of the stand-in as a QR code; the camera stand-in sees the newest picture.
        cameraSees(CodeUtils.createImage("pc7f3a9c2e51b84d06", 300, 300, null));
        PcLandActivity land = scan(main, PcLandActivity.class);
        land.findViewById(R.id.tv_pc_land_confirm).performClick();
        // The screen finishes after the confirm, whether the backend accepts or refuses.
        waitUntil(land::isFinishing);
        assertEquals("电脑端登录成功", ShadowToast.getTextOfLatestToast());
        JsonObject session = backend.store.find("pc_sessions", "token", "pc7f3a9c2e51b84d06");
        // Status "1" and this member's id mark the PC session as logged in.
        assertEquals("1", session.get("status").getAsString());
        assertEquals(me.get("member_id").getAsString(), session.get("member_id").getAsString());

        // The same ticket again, and a code that no PC session showed: refused, and the screen closes.
        land = scan(main, PcLandActivity.class);
        land.findViewById(R.id.tv_pc_land_confirm).performClick();
        waitUntil(land::isFinishing);
        assertEquals("二维码已使用，请在电脑端刷新后重新扫码", ShadowToast.getTextOfLatestToast());
        // A ticket that no PC session row holds is refused with a different message.
        cameraSees(CodeUtils.createImage("pc-forged-ticket", 300, 300, null));
        land = scan(main, PcLandActivity.class);
        land.findViewById(R.id.tv_pc_land_confirm).performClick();
        waitUntil(land::isFinishing);
        assertEquals("二维码无效或已过期", ShadowToast.getTextOfLatestToast());

        // A picture with no code in it: the scan fails and nothing opens.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // A white frame with no code in it: the scan fails, so scan() is passed null and checks
        // that nothing starts.
        blank.eraseColor(0xFFFFFFFF);
        cameraSees(blank);
        scan(main, null);
        assertEquals("操作失败，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanningNeedsTheCamera() {
        loggedInMember("13900030004");
        MainActivity main = mineTab();
        main.findViewById(R.id.tv_mine1_bt4).performClick();
        settle();
        // Without a granted camera permission, the scan tap starts no activity at all.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("您拒绝了相机权限，将无法使用扫一扫！", ShadowToast.getTextOfLatestToast());
    }

    /** Taps scan on the Mine tab, lets the scan screen read, and follows its answer (into cls, if given). */
    private static <T extends Activity> T scan(MainActivity main, Class<T> cls) {
        // Shared path of every scan: tap, read the pending request, follow into CaptureActivity,
        // then hand its result back to main as the system would when it finishes.
        main.findViewById(R.id.tv_mine1_bt4).performClick();
        settle();
        // peek leaves the queued start in place, so next() below can still follow it into
        // CaptureActivity.
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        CaptureActivity capture = next(main, CaptureActivity.class);
        // The capture screen must have finished on its own after reading the frame, or there is no
        // result to pass back.
        assertTrue(capture.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        settle();
        if (cls == null) {
            // With no class given, main must start nothing after getting the result.
            assertNull(shadowOf(main).getNextStartedActivity());
            return null;
        }
        return next(main, cls);
    }

    /** Saves a picture where the camera stand-in takes its frame from. */
    private static void cameraSees(Bitmap picture) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The nanoTime suffix gives each saved frame a distinct name, so earlier frames are never
        // overwritten.
        File file = new File(dir, "frame-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Pushes the modification time ahead by one second per file now in the folder, counting
        // the new one, so each new frame is the newest even within one clock tick: the first save
        // gets now+1000 ms, the second now+2000 ms.
        file.setLastModified(System.currentTimeMillis() + dir.list().length * 1000L);
    }

    private static String read(Bitmap qr) throws Exception {
        // Copies the ARGB pixels into an array, builds a luminance source and binarizer from them,
        // and decodes the code; ZXing throws if no QR code is found, hence the throws clause.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
