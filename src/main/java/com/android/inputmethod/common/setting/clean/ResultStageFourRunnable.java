/*
 * Hides the five views of the second sparkle group on the result page. These are the same views
 * that ResultStageTwoRunnable makes visible.
 */
package com.android.inputmethod.common.setting.clean;

import android.view.View;

/**
 * Result page: sparkles round the rising rocket; the second group goes out.
 */
final class ResultStageFourRunnable implements Runnable {

    final ResultNowPercentListener owner;

    ResultStageFourRunnable(ResultNowPercentListener resultNowPercentListener) {
        this.owner = resultNowPercentListener;
    }

    @Override
    public final void run() {
        // The page is two hops away: the listener's owner field, then that object's activity
        // field.
        BoostResultActivity activity = owner.owner.activity;
        // INVISIBLE rather than GONE keeps their layout space, so nothing around the rocket
        // shifts.
        activity.rhambus2View1.setVisibility(View.INVISIBLE);
        activity.rhambus2View2.setVisibility(View.INVISIBLE);
        activity.rhambus2View3.setVisibility(View.INVISIBLE);
        activity.rhambus2View4.setVisibility(View.INVISIBLE);
        activity.rhambus2View5.setVisibility(View.INVISIBLE);
    }
}
