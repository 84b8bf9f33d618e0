package com.android.inputmethod.common.utils;

import android.os.Handler;

/**
 * Drops a handler's pending callbacks and messages.
 */
public final class HandlerUtils {
    private HandlerUtils() {
    }

    public static void clear(Handler handler) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
