package com.quavifen.dianshangsjianghu.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.core.text.HtmlCompat;

import com.quavifen.dianshangsjianghu.App;

import org.jsoup.Jsoup;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * String helpers: defaults for missing values, safe number parsing, the clipboard, phone number
 * checks and HTML text.
 */
public class StringUtil {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * The string itself, or "" for null.
     */
    public static String isFullDef(String str) {
        return str == null ? "" : str;
    }

    /**
     * The string itself, or def when it is null or empty.
     */
    public static String isFullDef(String str, String def) {
        return isNullOrEmpty(str) ? def : str;
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * The number in str, or 0 when it is missing or not a whole number.
     */
    public static int getInt(String str) {
        return getInt(str, 0);
    }

    /**
     * The number in str (surrounding blanks ignored), or def when it is missing or not a whole
     * number.
     */
    public static int getInt(String str, int def) {
        if (str == null) {
            return def;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Puts the text on the clipboard. The caller tells the user.
     */
    public static void copyStr(String str) {
        ClipboardManager clipboard = (ClipboardManager) App.getAppContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", isFullDef(str)));
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobileNumber(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }

    /**
     * The HTML text styled for a TextView (tags such as font and b are applied).
     */
    public static CharSequence toHtmlStr(String html) {
        return HtmlCompat.fromHtml(isFullDef(html), HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /**
     * The plain text of an HTML fragment: tags dropped, entities decoded, blanks collapsed.
     */
    public static String clearHtmlStyle(String html) {
        if (isNullOrEmpty(html)) {
            return "";
        }
        return Jsoup.parse(html).text();
    }

    /**
     * The parts of str between the separators, empty parts left out.
     */
    public static List<String> getList(String str, String sep) {
        List<String> list = new ArrayList<>();
        if (isNullOrEmpty(str)) {
            return list;
        }
        for (String part : str.split(Pattern.quote(sep))) {
            if (part.length() > 0) {
                list.add(part);
            }
        }
        return list;
    }
}
