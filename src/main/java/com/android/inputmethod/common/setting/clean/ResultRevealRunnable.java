package com.android.inputmethod.common.setting.clean;

import android.view.View;

/**
 * Result page, last step: the freed memory, the percent and the done mark come in over the
 * background, with the closing lines under them.
 */
final class ResultRevealRunnable implements Runnable {

    final BoostResultActivity activity;

    ResultRevealRunnable(BoostResultActivity boostResultActivity) {
        this.activity = boostResultActivity;
    }

    @Override
    public final void run() {
        activity.resultView.show();
        activity.subTextView.setVisibility(View.VISIBLE);
        activity.footerTextView.setVisibility(View.VISIBLE);
    }
}
