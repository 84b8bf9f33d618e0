/*
 * Reads the device's total RAM in bytes through the system activity service, reached from the
 * application instance, so callers need no context of their own.
 */
package com.android.inputmethod.common.setting.clean.util;

import android.app.ActivityManager;
import android.content.Context;

import com.android.inputmethod.common.AnyApplication;

/**
 * The device's memory figures, in bytes.
 */
public final class MemoryUtils {
    private MemoryUtils() {
    }

    public static long getTotalMemory() {
        ActivityManager activityManager = (ActivityManager) AnyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the passed object in place, so totalMem is read only after this
        // call.
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem;
    }
}
