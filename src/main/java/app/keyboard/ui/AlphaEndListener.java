/*
 * Animator listener that, once an animation ends, asks the activity held by its
 * ViewFadeOutListener parent to start its hint timer.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AlphaEndListener extends AnimatorListenerAdapter {
    final ViewFadeOutListener parent;

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.parent.activity.startHintTimer();
    }

    AlphaEndListener(ViewFadeOutListener parent) {
        this.parent = parent;
    }
}
