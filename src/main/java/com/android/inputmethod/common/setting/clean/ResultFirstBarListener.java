package com.android.inputmethod.common.setting.clean;

import android.animation.Animator;
import android.view.View;

/**
 * Keeps the first bar hidden until its fill animation actually starts.
 */
final class ResultFirstBarListener implements Animator.AnimatorListener {

    final ResultAnimationRunnable owner;

    ResultFirstBarListener(ResultAnimationRunnable resultAnimationRunnable) {
        this.owner = resultAnimationRunnable;
    }

    /**
     * Notifies the start of the animation.
     *
     * @param animation The started animation.
     */
    @Override
    public final void onAnimationStart(Animator animation) {
        // The first bar starts together with the rocket animation, at the beginning of the set.
        owner.activity.threeLineOne.setVisibility(View.VISIBLE);
    }

    /**
     * Notifies the cancellation of the animation.
     *
     * @param animation The animation which was canceled.
     */
    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    /**
     * Notifies the end of the animation. This callback is not invoked
     * for animations with repeat count set to INFINITE.
     *
     * @param animation The animation which reached its end.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {

    }

    /**
     * Notifies the repetition of the animation.
     *
     * @param animation The animation which was repeated.
     */
    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
