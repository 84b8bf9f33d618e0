package com.android.inputmethod.common.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * The placeholder shown while an image loads: one of a few soft colours, picked by position so
 * that neighbouring cells differ.
 */
public final class PlaceholderUtils {
    private static final int[] COLORS = {0xFFFFE0B2, 0xFFC8E6C9, 0xFFBBDEFB, 0xFFF8BBD0, 0xFFD1C4E9, 0xFFFFF9C4};

    public static final class Holder {
        public static final PlaceholderUtils INSTANCE = new PlaceholderUtils();
    }

    private PlaceholderUtils() {
    }

    public Drawable getPlaceholder(Context context, int position) {
        return new ColorDrawable(COLORS[Math.abs(position) % COLORS.length]);
    }
}
