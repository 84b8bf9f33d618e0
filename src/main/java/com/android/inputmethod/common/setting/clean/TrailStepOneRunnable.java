package com.android.inputmethod.common.setting.clean;

/**
 * Result page: the exhaust flickers as the percent starts counting; this step shortens the first
 * line.
 */
final class TrailStepOneRunnable implements Runnable {

    final BoostResultActivity activity;

    TrailStepOneRunnable(BoostResultActivity boostResultActivity) {
        this.activity = boostResultActivity;
    }

    @Override
    public final void run() {
        activity.threeLineOne.setPercent(0.6f);
    }
}
