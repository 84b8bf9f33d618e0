/*
 * Runs when an animator ends: it sets the next button's text and its click handler to open the
 * picker, then fades the button in.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.keyboard.R;

final class GuideThemeButtonShowListener extends AnimatorListenerAdapter {
    final GuideThemeActivity activity;

    GuideThemeButtonShowListener(GuideThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.nextButton.setText(R.string.awg);
        activity.nextButton.setOnClickListener(new GuideThemeButtonClickListener(this));
        // alphaBy adds 1 to the current alpha over 96 ms. For example, an alpha of 0 goes to 1.
        activity.nextButton.animate().alphaBy(1f).setDuration(96).start();
    }
}
