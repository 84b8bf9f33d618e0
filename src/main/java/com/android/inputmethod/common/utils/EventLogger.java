/*
 * Each event is one info-level line under the tag EventLogger; nothing else is kept.
 */
package com.android.inputmethod.common.utils;

import android.util.Log;

/**
 * Usage events: to the log.
 */
public final class EventLogger {
    private static final String TAG = "EventLogger";

    private EventLogger() {
    }

    public static void logEvent(String event) {
        Log.i(TAG, event);
    }
}
