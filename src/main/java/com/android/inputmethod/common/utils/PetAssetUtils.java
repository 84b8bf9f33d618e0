package com.android.inputmethod.common.utils;

import android.text.TextUtils;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The pet's Lottie animation over the keyboard, loaded from its JSON text.
 */
public final class PetAssetUtils {
    private PetAssetUtils() {
    }

    public static final class AssetLoader {
        private AssetLoader() {
        }

        /** Gives the view the animation; false when there is no text to load. */
        public static boolean load(String json, LottieAnimationView view) {
            if (TextUtils.isEmpty(json)) {
                return false;
            }
            view.setAnimationFromJson(json);
            return true;
        }
    }
}
