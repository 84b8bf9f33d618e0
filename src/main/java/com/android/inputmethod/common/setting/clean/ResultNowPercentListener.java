package com.android.inputmethod.common.setting.clean;

import android.animation.Animator;
import android.view.View;

/**
 * Starts the result stages alongside the rocket animation and dismisses the loading UI when the
 * rocket animation ends.
 */
final class ResultNowPercentListener implements Animator.AnimatorListener {

    final ResultAnimationRunnable owner;

    ResultNowPercentListener(ResultAnimationRunnable resultAnimationRunnable) {
        this.owner = resultAnimationRunnable;
    }

    /**
     * Notifies the start of the animation.
     *
     * @param animation The started animation.
     */
    @Override
    public final void onAnimationStart(Animator animation) {
        owner.activity.rocketAppearView.setVisibility(View.VISIBLE);
        owner.activity.doneIcon.setVisibility(View.VISIBLE);
        // The stages are posted 100, 200, 800 and 900 ms after the rocket starts, all within its
        // 1000 ms run.
        owner.activity.handler.postDelayed(new ResultStageOneRunnable(this), 100);
        owner.activity.handler.postDelayed(new ResultStageTwoRunnable(this), 200);
        owner.activity.handler.postDelayed(new ResultStageThreeRunnable(this), 800);
        owner.activity.handler.postDelayed(new ResultStageFourRunnable(this), 900);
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
        // This runs after all four stages have been posted, when the rocket animation completes.
        owner.activity.disMissLoadingUi();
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
