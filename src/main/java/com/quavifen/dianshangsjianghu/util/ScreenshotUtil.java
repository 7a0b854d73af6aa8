package com.quavifen.dianshangsjianghu.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves pictures made in the app (share posters, screenshots of a view) as JPEG files.
 */
public class ScreenshotUtil {

    /**
     * Writes the bitmap to a new file in the app's pictures folder and returns its path (null on
     * failure). With toGallery, the picture is also added to the phone's gallery and the user is
     * told the result.
     */
    public static String saveImageToGallery(boolean toGallery, Bitmap bitmap, Activity activity) {
        if (bitmap == null || activity == null) {
            if (toGallery) {
                ToastUtil.showShort("保存失败");
            }
            return null;
        }
        String name = "IMG_" + System.currentTimeMillis() + ".jpg";
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(activity.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        File file = new File(dir, name);
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            if (toGallery) {
                addToGallery(activity, bitmap, name);
                ToastUtil.showShort("已保存到相册");
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            if (toGallery) {
                ToastUtil.showShort("保存失败");
            }
            return null;
        }
    }

    /**
     * Draws the view as it is now (it must have been laid out) and saves it to the gallery.
     */
    public static String saveScreenshotFromView(View view, Activity activity) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            ToastUtil.showShort("保存失败");
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return saveImageToGallery(true, bitmap, activity);
    }

    private static void addToGallery(Activity activity, Bitmap bitmap, String name) throws IOException {
        ContentResolver resolver = activity.getContentResolver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new IOException("gallery refused the picture");
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null) {
                    throw new IOException("gallery refused the picture");
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } else {
            if (MediaStore.Images.Media.insertImage(resolver, bitmap, name, null) == null) {
                throw new IOException("gallery refused the picture");
            }
        }
    }
}
