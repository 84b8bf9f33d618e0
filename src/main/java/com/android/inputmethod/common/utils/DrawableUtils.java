package com.android.inputmethod.common.utils;

import android.graphics.drawable.GradientDrawable;

/**
 * Plain drawables made in code.
 */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    public static GradientDrawable createRoundedDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
