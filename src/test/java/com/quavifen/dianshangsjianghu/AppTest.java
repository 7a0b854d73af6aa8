package com.quavifen.dianshangsjianghu;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.rxbus2.RxBus;
import com.quavifen.dianshangsjianghu.constants.UserComm;
import com.quavifen.dianshangsjianghu.ui.MainActivity;
import com.quavifen.dianshangsjianghu.ui.WhiteActivity;
import com.quavifen.dianshangsjianghu.util.SpUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.schedulers.Schedulers;

import backend.Backend;

/**
 * Base of the app's tests: a backend stand-in listens where the app's base_url points while a test
 * class runs, and the helpers drive the app as a user would, from its launcher.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Backend backend;
    private static long fileTime = System.currentTimeMillis();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(Backend.appBaseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void freshStart() throws Exception {
        // The seeded update would be offered at every start; only the update test wants it.
        backend.store.one("app_update").addProperty("is_notified", "0");
        // What a process keeps in statics does not outlive it on a phone; here one JVM runs every
        // test: a new event bus, no profile, and taps let through (ButterKnife shuts them for one
        // turn of the main loop, and the turn that opens them again may not have run).
        setStatic(RxBus.class, "sDefault", null);
        UserComm.userInfo = null;
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        Schedulers.start();
    }

    /**
     * Answers still on their way would reach the next test's screens: let them land in this one,
     * then stop the threads that would go on posting to the main thread (countdowns, pictures).
     */
    @After
    public void quiet() {
        settle();
        Schedulers.shutdown();
        Glide.tearDown();
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main thread until cond holds; requests to the stand-in run on their own threads. */
    protected static void waitUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets the requests in flight finish and their answers reach the screen: runs the main thread
     * until the stand-in has been idle for a while (an answer may start the next request).
     */
    protected static void settle() {
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 15 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            quiet = backend.busy() ? 0 : quiet + 1;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app from its launcher and follows the splash into the main screen. */
    protected static MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), WhiteActivity.class);
        WhiteActivity splash = Robolectric.buildActivity(WhiteActivity.class, launcher).setup().get();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        MainActivity main = next(splash, MainActivity.class);
        settle();
        return main;
    }

    /** The activity that `from` started last, started as the system would start it. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " to start, got " + intent);
        }
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** A member made on the stand-in and logged in on the app, as login would leave it. */
    protected static JsonObject loggedInMember(String mobile) {
        JsonObject member = new JsonObject();
        member.addProperty("member_id", backend.store.newId());
        member.addProperty("moblie", mobile);
        member.addProperty("password", "");
        member.addProperty("nickname", "测试" + mobile.substring(7));
        member.addProperty("avatar", "");
        member.addProperty("is_auth", "0");
        member.addProperty("is_vip", "0");
        member.addProperty("wallet", "0.00");
        backend.store.add("members", member);
        SpUtils.setParam("token", backend.store.login(member));
        return member;
    }

    /** The app from its launcher, on the Mine tab. */
    protected static MainActivity mineTab() {
        MainActivity main = launch();
        click(main, R.id.tv_main_tab5);
        return main;
    }

    /** A record added to a table of the stand-in, as its owner would have published it. */
    protected static JsonObject add(String table, String... fields) {
        JsonObject record = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            record.addProperty(fields[i], fields[i + 1]);
        }
        backend.store.add(table, record);
        return record;
    }

    /** The text a TextView of the activity shows. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text a TextView under root shows. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a view of the activity and lets what it sends come back. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /** A picture (or with a video extension, a few bytes of video) in the device's public folders. */
    protected static File deviceFile(String name, int width, int height) throws IOException {
        String folder = name.endsWith(".mp4") ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        File dir = Environment.getExternalStoragePublicDirectory(folder);
        dir.mkdirs();
        File file = new File(dir, name);
        if (name.endsWith(".mp4")) {
            Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        } else {
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        }
        // The picker lists the newest first: the file made last is the first one.
        file.setLastModified(fileTime += 1000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return file;
    }

    /** In the picker that `from` opened, ticks the files at these places (newest is 0) and confirms. */
    protected static void pick(Activity from, int... positions) {
        PictureSelectorActivity picker = next(from, PictureSelectorActivity.class);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        for (int position : positions) {
            grid.performItemClick(null, position, position);
        }
        withText(picker.getWindow().getDecorView(), "完成").performClick();
        ShadowActivity picked = shadowOf(picker);
        shadowOf(from).receiveResult(picker.getIntent(), picked.getResultCode(), picked.getResultIntent());
        settle();
    }

    /** The first view under root of that class. */
    protected static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown text view under root whose text starts with prefix. */
    protected static TextView withText(View root, String prefix) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The rows a list holds, not counting the view it shows when it has none. */
    protected static int count(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Taps a view as a user would, and lets the main looper run what the tap posted. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All the text that the views under root show. */
    protected static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
