package com.android.inputmethod.common.utils;

import android.util.Log;

/**
 * Reports errors that the app catches and goes on from: to the log.
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void report(String message) {
        Log.e(TAG, message);
    }
}
