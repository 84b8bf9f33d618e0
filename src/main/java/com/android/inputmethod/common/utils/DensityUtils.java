package com.android.inputmethod.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.inputmethod.common.AnyApplication;

/**
 * The "rate us" prompt: the store page opens for this app, and once it has been opened the
 * prompt's icons stay hidden. Also whether the screen is a small one (narrower than 360 dp at its
 * smallest), which gets the plain home screen.
 */
public final class DensityUtils {
    private static final String KEY_RATE_PENDING = "rate_page_opened";

    private DensityUtils() {
    }

    public static void openRatePage() {
        Context context = AnyApplication.getContext();
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(intent);
        }
        PreferenceStore.getInstance().put(KEY_RATE_PENDING, true);
    }

    public static boolean isRatePending() {
        return PreferenceStore.getInstance().get(KEY_RATE_PENDING, false);
    }

    public static boolean isSmallScreen() {
        return AnyApplication.getContext().getResources().getConfiguration().smallestScreenWidthDp < 360;
    }

    public static boolean shouldHideIcons() {
        return isRatePending() || AppPreferences.isRatedInGooglePlay();
    }
}
