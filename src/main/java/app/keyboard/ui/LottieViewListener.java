/*
 * Listens to an animation and, when it ends, detaches the given animation view from the activity's
 * rootFrame. Both the activity and the view are held from construction, so the callback looks
 * nothing up.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Takes the title's one-off animation off the screen when it has played.
 */
final class LottieViewListener extends AnimatorListenerAdapter {
    final GuideActivity1 activity;
    final LottieAnimationView animationView;

    LottieViewListener(GuideActivity1 activity, LottieAnimationView animationView) {
        this.activity = activity;
        this.animationView = animationView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.rootFrame.removeView(animationView);
    }
}
