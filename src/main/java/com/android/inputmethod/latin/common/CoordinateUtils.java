package com.android.inputmethod.latin.common;

/**
 * A point held in an int[2], {x, y}, as View.getLocationInWindow fills it.
 */
public final class CoordinateUtils {
    private CoordinateUtils() {
    }

    public static int[] newInstance() {
        return new int[2];
    }

    public static int x(int[] coordinates) {
        return coordinates[0];
    }
}
