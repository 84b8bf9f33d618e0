/*
 * Hides the five views of the first sparkle group on the result page. These are the same views
 * that ResultStageOneRunnable made visible.
 */
package com.android.inputmethod.common.setting.clean;

import android.view.View;

/**
 * Result page: sparkles round the rising rocket; the first group goes out.
 */
final class ResultStageThreeRunnable implements Runnable {

    final ResultNowPercentListener owner;

    ResultStageThreeRunnable(ResultNowPercentListener resultNowPercentListener) {
        this.owner = resultNowPercentListener;
    }

    @Override
    public final void run() {
        // The page is two hops away: the listener's owner field, then that object's activity
        // field.
        BoostResultActivity activity = owner.owner.activity;
        // INVISIBLE rather than GONE keeps their layout space, so the rest of the scene does not
        // move.
        activity.rhambusView1.setVisibility(View.INVISIBLE);
        activity.rhambusView2.setVisibility(View.INVISIBLE);
        activity.rhambusView3.setVisibility(View.INVISIBLE);
        activity.rhambusView4.setVisibility(View.INVISIBLE);
        activity.rhambusView5.setVisibility(View.INVISIBLE);
    }
}
