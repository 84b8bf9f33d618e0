package com.android.inputmethod.common.utils;

import java.util.regex.Pattern;

/**
 * Activity and text helpers.
 */
public final class ActivityUtils2 {
    private static final Pattern BASE64 = Pattern.compile("([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{2}==|[A-Za-z0-9+/]{3}=)?");

    private ActivityUtils2() {
    }

    /** Whether the text, line breaks aside, is Base64 (the empty text is). */
    public static boolean isBase64(String text) {
        return text != null && BASE64.matcher(text.replaceAll("\\s", "")).matches();
    }
}
