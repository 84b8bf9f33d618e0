/*
 * Reads sizes from the context's DisplayMetrics and converts units with TypedValue.applyDimension;
 * each overload without a context forwards to its context form with the application context.
 */
package com.android.inputmethod.common.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.android.inputmethod.common.AnyApplication;

/**
 * Screen sizes and dp/sp conversions. Without a context they use the application's.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        return dpToPx(AnyApplication.getContext(), dp);
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 1.5 dp at density 1.5 is 2.25 px, giving 2.
        return Math.round(dpToPxFloat(context, dp));
    }

    public static float dpToPxFloat(float dp) {
        return dpToPxFloat(AnyApplication.getContext(), dp);
    }

    public static float dpToPxFloat(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context));
    }

    public static float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(AnyApplication.getContext()));
    }

    public static int getScreenWidth() {
        return getScreenWidth(AnyApplication.getContext());
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getWindowWidth(Activity activity) {
        // The decor view reports 0 before its first layout, so the display width stands in until
        // then.
        int width = activity.getWindow().getDecorView().getWidth();
        return width > 0 ? width : getScreenWidth(activity);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status bar dimension by name; getIdentifier returns 0 when there
        // is none, and the height is then 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
