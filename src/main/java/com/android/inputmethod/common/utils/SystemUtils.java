package com.android.inputmethod.common.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * What the device can do: a low-RAM device gets the plain setup guide instead of the animated one.
 */
public final class SystemUtils {
    private SystemUtils() {
    }

    public static boolean isLowEndDevice(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager != null && activityManager.isLowRamDevice();
    }
}
