/*
 * Stand-in for XRichText (com.sendtion.xrichtext), which no registry here serves: splits rich text
 * written as HTML-ish text with <img src="..."/> and <br/> tags.
 */
package com.sendtion.xrichtext.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtilEdit {

    private static final Pattern IMG_TAG = Pattern.compile("<img\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern BR_TAG = Pattern.compile("<br\\s*/?\\s*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern SRC_QUOTED = Pattern.compile("src\\s*=\\s*([\"'])(.*?)\\1", Pattern.CASE_INSENSITIVE);
    private static final Pattern SRC_BARE = Pattern.compile("src\\s*=\\s*([^\\s\"'>]+)", Pattern.CASE_INSENSITIVE);

    private StringUtilEdit() {
    }

    /**
     * The text cut into pieces in order: each img tag is a piece of its own, and so is the text
     * between two tags. Empty pieces are left out. Example: "a<img src=\"p\"/>b" gives
     * ["a", "<img src=\"p\"/>", "b"].
     */
    public static List<String> cutStringByImgTag(String text) {
        return cut(text, IMG_TAG);
    }

    /** As cutStringByImgTag, for br tags: "a<br/>b" gives ["a", "<br/>", "b"]. */
    public static List<String> cutStringByBrTag(String text) {
        return cut(text, BR_TAG);
    }

    /**
     * The src value of the first img tag in the text, quoted or not ("/" closing a bare value is not
     * part of it); "" when there is none.
     */
    public static String getImgSrc(String text) {
        if (text == null) {
            return "";
        }
        Matcher quoted = SRC_QUOTED.matcher(text);
        if (quoted.find()) {
            return quoted.group(2).trim();
        }
        Matcher bare = SRC_BARE.matcher(text);
        if (bare.find()) {
            String src = bare.group(1);
            return src.endsWith("/") ? src.substring(0, src.length() - 1) : src;
        }
        return "";
    }

    private static List<String> cut(String text, Pattern tag) {
        List<String> pieces = new ArrayList<>();
        if (text == null || text.isEmpty()) {
            return pieces;
        }
        Matcher matcher = tag.matcher(text);
        int start = 0;
        while (matcher.find()) {
            if (matcher.start() > start) {
                pieces.add(text.substring(start, matcher.start()));
            }
            pieces.add(matcher.group());
            start = matcher.end();
        }
        if (start < text.length()) {
            pieces.add(text.substring(start));
        }
        return pieces;
    }
}
