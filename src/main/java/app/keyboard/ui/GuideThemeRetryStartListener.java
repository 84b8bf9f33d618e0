/*
 * Runs when an animator starts: it changes the next button's text, wires it to open input method
 * settings, then makes it visible.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.keyboard.R;

final class GuideThemeRetryStartListener extends AnimatorListenerAdapter {
    final GuideThemeActivity activity;

    GuideThemeRetryStartListener(GuideThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.nextButton.setText(R.string.hb);
        // The listener is set before the button becomes visible, so the first tap already opens
        // the settings.
        activity.nextButton.setOnClickListener(new GuideThemeRetryClickListener(this));
        activity.nextButton.setVisibility(View.VISIBLE);
    }
}
