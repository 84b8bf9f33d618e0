package com.android.inputmethod.common.utils;

import android.graphics.Color;

/**
 * Colours worked out from other colours.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /**
     * Black on a light colour, white on a dark one, by the colour's perceived brightness; the
     * alpha is not looked at.
     */
    public static int getContrastColor(int color) {
        double brightness = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return brightness > 127.5 ? Color.BLACK : Color.WHITE;
    }
}
