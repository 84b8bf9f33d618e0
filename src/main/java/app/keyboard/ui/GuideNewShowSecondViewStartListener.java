/*
 * Animation listener that makes page2Background visible when its animator starts. Before the start
 * callback the view keeps whatever visibility it had.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class GuideNewShowSecondViewStartListener extends AnimatorListenerAdapter {
    final GuideNewActivity activity;

    GuideNewShowSecondViewStartListener(GuideNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.page2Background.setVisibility(View.VISIBLE);
    }
}
