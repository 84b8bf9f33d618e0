/*
 * The factories build on one another, from a solid fill to rounded corners to a set size with a
 * border. Each call returns a new GradientDrawable.
 */
package com.android.inputmethod.common.utils;

import android.graphics.drawable.GradientDrawable;

/**
 * Plain rectangle drawables made in code.
 */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    public static GradientDrawable createColorDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        return drawable;
    }

    public static GradientDrawable createRoundedDrawable(int color, float radius) {
        GradientDrawable drawable = createColorDrawable(color);
        // The one radius rounds all four corners alike.
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static GradientDrawable createShapeDrawable(int width, int height, int color, float radius,
                                                       int strokeWidth, int strokeColor) {
        GradientDrawable drawable = createRoundedDrawable(color, radius);
        // setSize gives the intrinsic size, which BitmapFileWriter.toBitmap uses when it draws the
        // drawable.
        drawable.setSize(width, height);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }
}
