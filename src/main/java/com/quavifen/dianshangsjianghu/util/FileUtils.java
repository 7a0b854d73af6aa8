package com.quavifen.dianshangsjianghu.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.quavifen.dianshangsjianghu.App;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns what the picture picker returns (a file path or a content:// uri) into a file to upload.
 */
public class FileUtils {

    private static final String CONTENT = "content://";

    /**
     * The picked image as a file: a path is used as it is, a content uri is copied into the cache
     * first.
     *
     * @throws IOException when there is no such file or it cannot be read
     */
    public static File setImage(String path) throws IOException {
        if (path == null || path.length() == 0) {
            throw new FileNotFoundException("no image path");
        }
        File file = path.startsWith(CONTENT) ? new File(getPath(path, App.getAppContext())) : new File(path);
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        return file;
    }

    /**
     * The path of a file holding what the content uri points to: a copy in the app's cache, named
     * as the provider names it. A plain path is returned unchanged.
     */
    public static String getPath(String uriString, Context context) throws IOException {
        if (uriString == null || !uriString.startsWith(CONTENT)) {
            return uriString;
        }
        Uri uri = Uri.parse(uriString);
        ContentResolver resolver = context.getContentResolver();
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + displayName(resolver, uri));
        try (InputStream in = resolver.openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                throw new FileNotFoundException(uriString);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        }
        return out.getAbsolutePath();
    }

    private static String displayName(ContentResolver resolver, Uri uri) {
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // Some providers answer no columns; the last path segment names the copy instead.
        }
        if (name == null || name.length() == 0) {
            name = uri.getLastPathSegment();
        }
        return name == null ? "file" : name.replace('/', '_');
    }
}
