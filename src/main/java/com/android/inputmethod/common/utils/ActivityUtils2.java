package com.android.inputmethod.common.utils;

import android.os.Message;

import java.util.Collection;
import java.util.regex.Pattern;

/**
 * Activity and text helpers.
 */
public final class ActivityUtils2 {
    private static final Pattern BASE64 = Pattern.compile("([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{2}==|[A-Za-z0-9+/]{3}=)?");

    private ActivityUtils2() {
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** A message with what and obj, for any handler to send. */
    public static Message obtainMessage(int what, Object obj) {
        return Message.obtain(null, what, obj);
    }

    /** Whether the text, line breaks aside, is Base64 (the empty text is). */
    public static boolean isBase64(String text) {
        return text != null && BASE64.matcher(text.replaceAll("\\s", "")).matches();
    }
}
