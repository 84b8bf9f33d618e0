package com.android.inputmethod.common.utils;

/**
 * Whether screens set aside room for ads. No ad network serves this build (the ads library is a
 * stand-in that never has an ad), so ads are off and lists keep no ad slots.
 */
public final class AdConfig {
    private static final boolean ADS_ENABLED = false;

    private AdConfig() {
    }

    public static boolean shouldShowAd() {
        return ADS_ENABLED;
    }
}
