/*
 * Stores and reads typed values in one private preferences file. setParam picks the putter by the
 * value's runtime type and writes anything else, null included, as a string. getParam picks the
 * getter by the default's type, so a value must be read with a default of the type it was stored
 * as.
 */
package com.quavifen.dianshangsjianghu.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavifen.dianshangsjianghu.App;

/**
 * Key-value settings kept in the app's shared preferences. A value is read back with the type of
 * the default passed to getParam.
 */
public class SpUtils {

    private static final String FILE_NAME = "app_config";

    private static SharedPreferences sp() {
        return App.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a getParam right
        // after this already sees the value.
        editor.apply();
    }

    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // Any other default must be a String or null, or this cast throws; a null default returns
        // null when the key is missing.
        return sp.getString(key, (String) defaultObject);
    }
}
