/*
 * When its animator ends, it sets the subtitle text and fades the subtitle in.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.keyboard.R;

final class GuideThemeTextAnimListener extends AnimatorListenerAdapter {
    final GuideThemeActivity activity;

    GuideThemeTextAnimListener(GuideThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.subtitleView.setText(R.string.az3);
        // alphaBy adds 1 to the current alpha over 96 ms, so an alpha of 0 becomes 1.
        activity.subtitleView.animate().alphaBy(1f).setDuration(96).start();
    }
}
