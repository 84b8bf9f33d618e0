/*
 * Drives the title text view through a hint animation. On start it strips the view's icon and
 * padding, disables it and sets the title string. On end it marks the guide finished, clears
 * pendingFlag, schedules ResetHintRunnable to bounce the title after one second, and re-enables
 * the view with a click listener that reopens the input picker.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.widget.TextView;

import app.keyboard.R;

import com.android.inputmethod.common.utils.ErrorReporter;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class HintAnimationListener implements Animator.AnimatorListener {

    final GuideActivity1 activity;
    final TextView textView;

    @Override
    public final void onAnimationStart(Animator animator) {
        this.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        this.textView.setPadding(0, 0, 0, 0);
        this.textView.setEnabled(false);
        this.activity.titleText.setText(R.string.jz);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        try {
            this.activity.hasFinished = true;
            this.activity.pendingFlag = false;
            this.activity.handler.postDelayed(new ResetHintRunnable(this), 1000L);
            this.textView.setEnabled(true);
            this.textView.setOnClickListener(new RestartClickListener(this));
        }
        catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            ErrorReporter.report(e);
        }
    }

    HintAnimationListener(GuideActivity1 activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.textView.setEnabled(true);
    }
}
