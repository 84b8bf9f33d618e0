package com.android.inputmethod.common.setting.clean;

/**
 * Result page: the rocket scene leans as it speeds up.
 */
final class RocketSkewRunnable implements Runnable {

    final BoostResultActivity activity;

    RocketSkewRunnable(BoostResultActivity boostResultActivity) {
        this.activity = boostResultActivity;
    }

    @Override
    public final void run() {
        BoostResultActivity.playRocketSkewAnimation(activity);
    }
}
