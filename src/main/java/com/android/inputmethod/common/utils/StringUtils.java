/*
 * Gives one shared instance through getInstance and a null-tolerant emptiness test: isNotEmpty is
 * false for null and for zero-length text.
 */
package com.android.inputmethod.common.utils;

import android.text.TextUtils;

public final class StringUtils {
    private static final StringUtils INSTANCE = new StringUtils();

    private StringUtils() {
    }

    public static StringUtils getInstance() {
        return INSTANCE;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }
}
