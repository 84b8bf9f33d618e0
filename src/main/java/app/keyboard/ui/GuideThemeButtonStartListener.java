/*
 * Runs when an animator starts: it sets the next button's text, makes the button visible and wires
 * it to open the picker.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.keyboard.R;

final class GuideThemeButtonStartListener extends AnimatorListenerAdapter {
    final GuideThemeActivity activity;

    GuideThemeButtonStartListener(GuideThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.nextButton.setText(R.string.awg);
        activity.nextButton.setVisibility(View.VISIBLE);
        // A new click handler replaces any earlier one each time this animator starts.
        activity.nextButton.setOnClickListener(new GuideThemeButtonRetryClickListener(this));
    }
}
