package com.android.inputmethod.common.setting.clean;

import android.animation.Animator;
import android.view.View;

/**
 * Keeps the third bar hidden until its fill starts, which comes after the second bar's fill ends.
 */
final class ResultThirdBarListener implements Animator.AnimatorListener {

    final ResultAnimationRunnable owner;

    ResultThirdBarListener(ResultAnimationRunnable resultAnimationRunnable) {
        this.owner = resultAnimationRunnable;
    }

    /**
     * Notifies the start of the animation.
     *
     * @param animation The started animation.
     */
    @Override
    public final void onAnimationStart(Animator animation) {
        // This fires only after oa2 ends, so the third bar appears 600 ms in.
        owner.activity.threeLineThree.setVisibility(View.VISIBLE);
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
