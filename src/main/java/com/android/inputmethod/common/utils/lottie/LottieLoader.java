package com.android.inputmethod.common.utils.lottie;

import com.airbnb.lottie.LottieAnimationView;
import com.android.inputmethod.common.utils.IoUtils;

/**
 * Loads a Lottie JSON asset into a view. An asset that can't be read leaves the view as it was.
 */
public final class LottieLoader {
    private LottieLoader() {
    }

    public static void loadAnimation(LottieAnimationView view, String assetName) {
        loadAnimations(assetName, view);
    }

    /** Reads the asset once and loads it into each of the views. */
    public static void loadAnimations(String assetName, LottieAnimationView... views) {
        String json = IoUtils.loadJson(assetName);
        if (json != null) {
            for (LottieAnimationView view : views) {
                view.setAnimationFromJson(json, assetName);
            }
        }
    }
}
