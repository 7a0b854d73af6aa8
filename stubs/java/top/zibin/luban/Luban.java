/*
 * Stand-in for Luban (top.zibin.luban), which no registry here serves: shrinks an image file with
 * android.graphics.Bitmap.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Image compression into the app's cache. An image is scaled down by powers of two until its
 * longer side is under MAX_SIDE pixels, turned upright from its EXIF orientation and written as
 * JPEG (PNG when it has transparency). Files of IGNORE_KB (or what ignoreBy sets) or less come
 * back as they are.
 */
public final class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;
    private static final int IGNORE_KB = 100;
    private static final String CACHE_DIR = "luban_disk_cache";

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** One compression: the file to load, then get(). */
    public static class Builder {
        private final Context mContext;
        private File mFile;
        private int mIgnoreKb = IGNORE_KB;

        Builder(Context context) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(File file) {
            mFile = file;
            return this;
        }

        /** Files of this many KB or less come back as they are. */
        public Builder ignoreBy(int kb) {
            mIgnoreKb = kb;
            return this;
        }

        /**
         * Compresses on the calling thread and returns the compressed file (the loaded one when it
         * is small enough already or the copy would not be smaller).
         *
         * @throws IOException when the file is missing, is not an image, or the copy cannot be written
         */
        public File get() throws IOException {
            if (mFile == null || !mFile.isFile()) {
                throw new IOException("No image file to compress: " + mFile);
            }
            if (mFile.length() <= mIgnoreKb * 1024L) {
                return mFile;
            }
            String path = mFile.getAbsolutePath();
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            int longest = Math.max(bounds.outWidth, bounds.outHeight);
            if (longest <= 0) {
                throw new IOException("Not an image: " + path);
            }
            int sample = 1;
            while (longest / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("Cannot decode image: " + path);
            }
            bitmap = rotate(bitmap, orientationDegrees(path));

            File dir = new File(mContext.getCacheDir(), CACHE_DIR);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                bitmap.recycle();
                throw new IOException("Cannot create " + dir);
            }
            boolean png = bitmap.hasAlpha();
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000)
                    + (png ? ".png" : ".jpg"));
            try (OutputStream stream = new FileOutputStream(out)) {
                if (!bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, QUALITY, stream)) {
                    throw new IOException("Cannot encode " + out);
                }
            } finally {
                bitmap.recycle();
            }
            if (out.length() >= mFile.length()) {
                out.delete();
                return mFile;
            }
            return out;
        }

        private static int orientationDegrees(String path) {
            try {
                switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            } catch (IOException e) {
                return 0;
            }
        }

        private static Bitmap rotate(Bitmap bitmap, int degrees) {
            if (degrees == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            return rotated;
        }
    }
}
