package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The keyboard is set up: when the title's success animation ends, the guide hands over to the
 * home screen (LaunchMainRunnable).
 */
final class GuideCompleteListener extends AnimatorListenerAdapter {
    final GuideActivity1 activity;

    GuideCompleteListener(GuideActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.handler.post(new LaunchMainRunnable(this));
    }
}
