/*
 * Animation listener that makes page2Footer visible as soon as its animator starts. The super call
 * does nothing, since the adapter's methods are empty.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Attached to an animator that targets the footer; the view only becomes visible once that
 * animator starts.
 */
final class GuideNewShowHintStartListener extends AnimatorListenerAdapter {
    final GuideNewActivity activity;

    GuideNewShowHintStartListener(GuideNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.page2Footer.setVisibility(View.VISIBLE);
    }
}
