package com.android.inputmethod.common.setting.clean;

/**
 * Result page: the exhaust flickers as the percent starts counting; this step shortens the third
 * line.
 */
final class TrailStepThreeRunnable implements Runnable {

    final BoostResultActivity activity;

    TrailStepThreeRunnable(BoostResultActivity boostResultActivity) {
        this.activity = boostResultActivity;
    }

    @Override
    public final void run() {
        activity.threeLineThree.setPercent(0.6f);
    }
}
