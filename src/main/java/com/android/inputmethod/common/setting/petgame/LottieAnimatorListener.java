/*
 * Drives the switch to the main lottie animation. When it starts, the lottie view is shown, the
 * loading view is faded out or hidden, pending property animations on the pet's views are started,
 * and a pulse is scheduled. On cancel the lottie view is paused. imageView and otherView are
 * supplied by the caller and may be null.
 */
package com.android.inputmethod.common.setting.petgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * lottie 动画监听器
 */
final class LottieAnimatorListener extends AnimatorListenerAdapter {
    final PetGameActivity activity;
    final ImageView imageView;
    final View otherView;

    LottieAnimatorListener(PetGameActivity activity, ImageView imageView, View otherView) {
        this.activity = activity;
        this.imageView = imageView;
        this.otherView = otherView;
    }

    @Override public final void onAnimationStart(Animator animator) {
        activity.lottieView.setVisibility(View.VISIBLE);
        // 8 is View.GONE. If loading is not showing, the lottie view fades in over one second;
        // otherwise the loading view is simply hidden.
        if (activity.loadingView.getVisibility() == 8) {
            activity.lottieView.setAlpha(0.0f);
            LottieAnimationView lottieView = activity.lottieView;
            lottieView.animate().alpha(1.0f).setDuration(1000).start();
        } else {
            activity.loadingView.setVisibility(View.GONE);
        }
        View[] views = new View[]{imageView, activity.petBody, activity.shadowView,
                activity.cloudIcon, activity.decorView, activity.coinIcon, activity.starIcon, otherView};

        // Null views are skipped and failures are logged, so one view cannot stop the rest.
        for (View v : views) {
            if (v != null) {
                try {
                    v.animate().start();
                } catch (Throwable e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
        // The pulse starts after one second, when the fade-in has finished.
        activity.handler.postDelayed(new PulseAnimationRunnable(this), 1000L);
    }

    @Override public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        activity.lottieView.pauseAnimation();
    }
}
