package com.android.inputmethod.common.setting.clean;

/**
 * Result page: the exhaust flickers as the percent starts counting; this step brings the three
 * lines back to full length.
 */
final class TrailStepFourRunnable implements Runnable {

    final BoostResultActivity activity;

    TrailStepFourRunnable(BoostResultActivity boostResultActivity) {
        this.activity = boostResultActivity;
    }

    @Override
    public final void run() {
        activity.threeLineOne.setPercent(1f);
        activity.threeLineTwo.setPercent(1f);
        activity.threeLineThree.setPercent(1f);
    }
}
