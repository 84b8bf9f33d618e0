package com.android.inputmethod.common.utils;

import android.os.SystemClock;

/**
 * Drops a second click on the same view that comes too soon after the first.
 */
public final class ClickUtils {
    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;
    private static int lastId;

    private ClickUtils() {
    }

    public static boolean isFastDoubleClick(int id) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = id == lastId && now - lastClickTime < MIN_INTERVAL;
        lastId = id;
        lastClickTime = now;
        return fast;
    }
}
