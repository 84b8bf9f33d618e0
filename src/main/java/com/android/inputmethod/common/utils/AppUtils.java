package com.android.inputmethod.common.utils;

/**
 * Readies what a background check reads before it is handed to a pool thread: the app's
 * preference store, made on the calling thread.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static void prepare() {
        PreferenceStore.getInstance();
    }
}
