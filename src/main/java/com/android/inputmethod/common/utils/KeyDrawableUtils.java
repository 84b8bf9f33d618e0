package com.android.inputmethod.common.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

/**
 * Key faces drawn in code: rounded layers of one colour each, stacked with insets.
 */
public final class KeyDrawableUtils {
    /**
     * Insets in dp (left, top, right, bottom) of each of the three layers. The default face lifts
     * the last layer 2 dp above the others, which show as an edge under it; the alternate face
     * insets it 1 dp on every side, which leaves an outline around it.
     */
    public static final int[] DEFAULT_LAYERS = {0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 2};
    public static final int[] ALTERNATE_LAYERS = {0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1};

    private KeyDrawableUtils() {
    }

    /**
     * One rounded layer of colors[i] for each colour, inset as layers gives for layer i.
     */
    public static LayerDrawable createLayeredDrawable(int[] layers, int[] colors, float cornerRadius) {
        Drawable[] drawables = new Drawable[colors.length];
        for (int i = 0; i < colors.length; i++) {
            drawables[i] = DrawableUtils.createRoundedDrawable(colors[i], cornerRadius);
        }
        LayerDrawable drawable = new LayerDrawable(drawables);
        for (int i = 0; i < colors.length; i++) {
            drawable.setLayerInset(i, ScreenUtils.dpToPx(layers[4 * i]), ScreenUtils.dpToPx(layers[4 * i + 1]),
                    ScreenUtils.dpToPx(layers[4 * i + 2]), ScreenUtils.dpToPx(layers[4 * i + 3]));
        }
        return drawable;
    }
}
