/*
 * Reads color and drawable attributes from a TypedArray, printing and absorbing exceptions and
 * falling back to a default color, null, or a default drawable resource.
 */
package com.android.inputmethod.common.utils;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.android.inputmethod.common.AnyApplication;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public final class TypedArrayUtils {
    public static int getColorForState(final TypedArray a, final int index,
                                       final int[] state, final int defaultColor) {
        final ColorStateList colorList = a.getColorStateList(index);
        // An absent attribute gives defaultColor. Only the state lookup is guarded, so an
        // exception from reading the attribute itself reaches the caller.
        if (colorList == null) {
            return defaultColor;
        }
        try {
            return colorList.getColorForState(state, defaultColor);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return defaultColor;
        }
    }

    public static ColorStateList getColorStateList(final TypedArray a, final int index) {
        ColorStateList list = null;
        try {
            list = a.getColorStateList(index);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // Returns null when the attribute is unset or reading it failed.
        return list;
    }

    public static Drawable getDrawableOrDefault(final TypedArray a, final int index,
                                                final Object defaultResourceId) {
        Drawable drawable = null;
        try {
            drawable = a.getDrawable(index);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        if (drawable == null) {
            if (defaultResourceId == null) {
                return null;
            }
            // defaultResourceId must hold an Integer resource id, since the cast unboxes it; the
            // drawable is loaded from the application's resources.
            return AnyApplication.getInstance().getResources().getDrawable((int) defaultResourceId);
        }
        return drawable;
    }
}
