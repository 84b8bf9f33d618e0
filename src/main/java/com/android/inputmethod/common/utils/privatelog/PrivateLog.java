package com.android.inputmethod.common.utils.privatelog;

/**
 * The app's private log. Nothing in this project writes to it, so flush(), which the home screen
 * calls once it is up, has nothing to write out.
 */
public final class PrivateLog {
    private PrivateLog() {
    }

    public static void flush() {
    }
}
