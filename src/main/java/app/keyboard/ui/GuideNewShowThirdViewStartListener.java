/*
 * Animation listener that makes page2Header visible when its animator starts. Before the start
 * callback the view keeps whatever visibility it had.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class GuideNewShowThirdViewStartListener extends AnimatorListenerAdapter {
    final GuideNewActivity activity;

    GuideNewShowThirdViewStartListener(GuideNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.page2Header.setVisibility(View.VISIBLE);
    }
}
