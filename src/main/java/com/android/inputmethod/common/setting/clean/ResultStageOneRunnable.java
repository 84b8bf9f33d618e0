/*
 * Shows the five views of the first sparkle group on the result page. ResultStageThreeRunnable
 * later hides these same views.
 */
package com.android.inputmethod.common.setting.clean;

import android.view.View;

/**
 * Result page: sparkles round the rising rocket; the first group shows.
 */
final class ResultStageOneRunnable implements Runnable {

    final ResultNowPercentListener owner;

    ResultStageOneRunnable(ResultNowPercentListener resultNowPercentListener) {
        this.owner = resultNowPercentListener;
    }

    @Override
    public final void run() {
        // The page is two hops away: the listener's owner field, then that object's activity
        // field.
        BoostResultActivity activity = owner.owner.activity;
        activity.rhambusView1.setVisibility(View.VISIBLE);
        activity.rhambusView2.setVisibility(View.VISIBLE);
        activity.rhambusView3.setVisibility(View.VISIBLE);
        activity.rhambusView4.setVisibility(View.VISIBLE);
        activity.rhambusView5.setVisibility(View.VISIBLE);
    }
}
