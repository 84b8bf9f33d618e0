package com.gyf.barlibrary;

import android.os.Build;
import android.text.TextUtils;

/**
 * Stand-in for ImmersionBar's OSUtils (com.gyf.barlibrary, which no registry serves), written from
 * BaseActivity, which inlines the library: which vendor system the device runs, read from its
 * system properties and build name. A device with none of them answers false to each.
 */
public final class i {
    private i() {
    }

    /** MIUI 6 or later. */
    public static boolean a() {
        String name = property("ro.miui.ui.version.name");
        return name.startsWith("V") && leadingNumber(name.substring(1)) >= 6;
    }

    /** EMUI 3.1. */
    public static boolean b() {
        return property("ro.build.version.emui").contains("EmotionUI_3.1");
    }

    /** EMUI 3.0. */
    public static boolean c() {
        String emui = property("ro.build.version.emui");
        return emui.contains("EmotionUI_3.0") || emui.equals("EmotionUI 3");
    }

    /** Flyme OS 4 or later. */
    public static boolean d() {
        String display = Build.DISPLAY == null ? "" : Build.DISPLAY;
        int at = display.indexOf("Flyme");
        if (at < 0) {
            return false;
        }
        String rest = display.substring(at + "Flyme".length()).replaceAll("^\\D+", "");
        return leadingNumber(rest) >= 4;
    }

    private static int leadingNumber(String text) {
        int end = 0;
        while (end < text.length() && Character.isDigit(text.charAt(end))) {
            end++;
        }
        return end == 0 ? -1 : Integer.parseInt(text.substring(0, end));
    }

    private static String property(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Object value = properties.getMethod("get", String.class, String.class).invoke(null, key, "");
            return TextUtils.isEmpty((String) value) ? "" : (String) value;
        } catch (Exception e) {
            return "";
        }
    }
}
