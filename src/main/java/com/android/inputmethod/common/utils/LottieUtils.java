package com.android.inputmethod.common.utils;

import org.json.JSONObject;

/**
 * Reads a Lottie animation's own size ("w" and "h") from its JSON.
 */
public final class LottieUtils {
    private LottieUtils() {
    }

    public static int[] getAnimationSize(String json) {
        try {
            JSONObject animation = new JSONObject(json);
            return new int[]{animation.getInt("w"), animation.getInt("h")};
        } catch (Exception e) {
            ErrorReporter.report(e);
            return new int[]{0, 0};
        }
    }
}
