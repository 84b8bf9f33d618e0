/*
 * When its animator starts, it sets the subtitle text and makes the subtitle visible.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.keyboard.R;

final class GuideThemeTextShowListener extends AnimatorListenerAdapter {
    final GuideThemeActivity activity;

    GuideThemeTextShowListener(GuideThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The text is set before the view becomes visible, so it never shows stale text.
        activity.subtitleView.setText(R.string.az3);
        activity.subtitleView.setVisibility(View.VISIBLE);
    }
}
