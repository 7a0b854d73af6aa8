/*
 * Reads a bundled asset file into a String through one shared instance; any read failure is logged
 * and returns "", so callers cannot tell a failed read from an empty file.
 */
package com.quavifen.dianshangsjianghu.util.json;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the JSON files bundled in the app's assets.
 */
public class GsonUtil {

    private static final GsonUtil INSTANCE = new GsonUtil();

    private GsonUtil() {
    }

    public static GsonUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The text of assets/fileName (UTF-8), or "" when it cannot be read.
     */
    public String getGsonFromAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Each chunk is copied with its real length n, since the last read may not fill the
            // buffer.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
