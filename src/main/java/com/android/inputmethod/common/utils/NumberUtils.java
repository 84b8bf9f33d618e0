package com.android.inputmethod.common.utils;

import java.util.Locale;

/**
 * Counts as shown to the user.
 */
public final class NumberUtils {
    private NumberUtils() {
    }

    /**
     * The count with the locale's digit grouping, e.g. 15000 as "15,000".
     */
    public static String formatCount(long count) {
        return String.format(Locale.getDefault(), "%,d", count);
    }
}
