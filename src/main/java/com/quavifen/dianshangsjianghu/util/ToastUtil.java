package com.quavifen.dianshangsjianghu.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.quavifen.dianshangsjianghu.App;

/**
 * Shows toasts with the application context. Empty messages are not shown; a call from a
 * background thread is moved to the main thread.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    /**
     * @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG
     */
    public static void show(String msg, int duration) {
        if (msg == null || msg.length() == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getAppContext(), msg, duration).show();
        } else {
            MAIN.post(() -> Toast.makeText(App.getAppContext(), msg, duration).show());
        }
    }
}
