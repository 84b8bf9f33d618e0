/*
 * Two cancel helpers. One dispatches on each object's type in a mixed collection and then empties
 * it. The other stops Lottie views passed as arguments.
 */
package com.android.inputmethod.common.utils;

import android.animation.Animator;
import android.view.animation.Animation;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Collection;

/**
 * Cancels what a screen still animates when it goes away: animators, view animations and Lottie
 * views, then forgets them.
 */
public final class AnimatorUtils {
    private AnimatorUtils() {
    }

    public static void cancelAnimations(Collection<?> animations) {
        // A null collection is ignored.
        if (animations == null) {
            return;
        }
        for (Object animation : animations) {
            if (animation instanceof Animator) {
                ((Animator) animation).cancel();
            } else if (animation instanceof Animation) {
                ((Animation) animation).cancel();
            } else if (animation instanceof LottieAnimationView) {
                ((LottieAnimationView) animation).cancelAnimation();
            }
        }
        // The collection must be mutable; objects of any other type are skipped but still removed
        // here.
        animations.clear();
    }

    public static void cancelAnimations(LottieAnimationView... views) {
        for (LottieAnimationView view : views) {
            // Null views are skipped; unlike the collection form, nothing is cleared.
            if (view != null) {
                view.cancelAnimation();
            }
        }
    }
}
