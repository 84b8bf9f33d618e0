/*
 * On click, swaps a text view for the flicker progress bar and starts the animator given with it.
 */
package com.android.inputmethod.common.utils.themedialog;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.android.inputmethod.common.view.progressbar.FlikerProgressBar;

public final class ProgressStartClickListener implements View.OnClickListener {

    final TextView textView;
    final FlikerProgressBar progressBar;
    final ValueAnimator animator;

    public ProgressStartClickListener(TextView textView, FlikerProgressBar progressBar,
        ValueAnimator animator) {
        this.textView = textView;
        this.progressBar = progressBar;
        this.animator = animator;
    }

    @Override
    public final void onClick(View v) {
        // Visibility changes come first, so the bar is already on screen when the animator starts
        // running.
        textView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        animator.start();
    }
}
