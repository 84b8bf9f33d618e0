/*
 * When the iconLeft fade started by FadeInOnEndListener ends, starts the activity timer through
 * the parent listener's activity, after the superclass handler runs.
 */
package app.keyboard.ui.sticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RefreshOnEndListener extends AnimatorListenerAdapter {
    final FadeInOnEndListener parent;
    RefreshOnEndListener(FadeInOnEndListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        parent.activity.startTimer();
    }
}
