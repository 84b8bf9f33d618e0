package com.android.inputmethod.common.setting.clean;

import android.animation.Animator;
import android.view.View;

/**
 * Keeps the second bar hidden until its fill starts, which comes after the first bar's 300 ms
 * fill.
 */
final class ResultSecondBarListener implements Animator.AnimatorListener {

    final ResultAnimationRunnable owner;

    ResultSecondBarListener(ResultAnimationRunnable resultAnimationRunnable) {
        this.owner = resultAnimationRunnable;
    }

    /**
     * Notifies the start of the animation.
     *
     * @param animation The started animation.
     */
    @Override
    public final void onAnimationStart(Animator animation) {
        // This fires only after oa1 ends, so the second bar appears 300 ms in.
        owner.activity.threeLineTwo.setVisibility(View.VISIBLE);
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
