package com.android.inputmethod.common.utils;

import android.content.Context;
import android.os.Build;

/**
 * Which setup guide a device gets: the plain one (GuideNewActivity) on a low-end device or below
 * Android 5.0, as GuideActivity1 decides too.
 */
public final class GuideUtils {
    private GuideUtils() {
    }

    public static boolean useSimpleGuide(Context context) {
        return SystemUtils.isLowEndDevice(context) || Build.VERSION.SDK_INT < 21;
    }
}
