package com.gyf.barlibrary;

import android.app.Activity;
import android.support.v4.graphics.ColorUtils;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * Stand-in for ImmersionBar's FlymeOSStatusBarFontUtils (com.gyf.barlibrary, which no registry
 * serves), written from BaseActivity, which inlines the library: dark or light status bar icons
 * on Flyme, set through the Meizu flags of the window's layout parameters.
 */
public final class c {
    private c() {
    }

    /** Icons that suit a status bar text colour: dark icons for a dark colour. */
    public static void a(Activity activity, int color) {
        a(activity, ColorUtils.calculateLuminance(color) < 0.5);
    }

    public static void a(Activity activity, boolean dark) {
        try {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            Field darkIconFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkIconFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int flag = darkIconFlag.getInt(null);
            int flags = meizuFlags.getInt(params);
            meizuFlags.setInt(params, dark ? flags | flag : flags & ~flag);
            activity.getWindow().setAttributes(params);
        } catch (Exception e) {
            // Not Flyme: the window has no Meizu flags.
        }
    }
}
