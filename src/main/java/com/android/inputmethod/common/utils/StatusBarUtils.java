/*
 * Sets an activity window's status bar color on Lollipop and later, leaving it untouched when
 * color is -1, which is also opaque white (0xFFFFFFFF).
 */
package com.android.inputmethod.common.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;

public final class StatusBarUtils {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor2(final Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && color != -1) {
            Window window = activity.getWindow();
            window.setStatusBarColor(color);
        }
    }
}
