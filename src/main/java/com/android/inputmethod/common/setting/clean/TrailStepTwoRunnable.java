package com.android.inputmethod.common.setting.clean;

/**
 * Result page: the exhaust flickers as the percent starts counting; this step shortens the second
 * line.
 */
final class TrailStepTwoRunnable implements Runnable {

    final BoostResultActivity activity;

    TrailStepTwoRunnable(BoostResultActivity boostResultActivity) {
        this.activity = boostResultActivity;
    }

    @Override
    public final void run() {
        activity.threeLineTwo.setPercent(0.6f);
    }
}
