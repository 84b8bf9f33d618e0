/*
 * Copies each animation frame's value from a ValueAnimator into the progress of a
 * FlikerProgressBar.
 */
package com.android.inputmethod.common.utils.themedialog;

import android.animation.ValueAnimator;

import com.android.inputmethod.common.view.progressbar.FlikerProgressBar;

public final class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    final FlikerProgressBar progressBar;

    public ProgressAnimationListener(FlikerProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast expects an int-valued animator, such as one from ValueAnimator.ofInt, and any
        // other value type throws here.
        int animatedValue = (Integer) animation.getAnimatedValue();
        progressBar.setProgress(animatedValue);
    }
}
