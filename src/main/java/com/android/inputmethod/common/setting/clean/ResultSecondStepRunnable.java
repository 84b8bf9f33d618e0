package com.android.inputmethod.common.setting.clean;

/**
 * Result page, second step: the rocket scene moves and the ribbons turn.
 */
final class ResultSecondStepRunnable implements Runnable {

    final BoostResultActivity activity;

    ResultSecondStepRunnable(BoostResultActivity boostResultActivity) {
        this.activity = boostResultActivity;
    }

    @Override
    public final void run() {
        BoostResultActivity.playRocketMoveAnimation(activity);
    }
}
