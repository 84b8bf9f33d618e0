/*
 * Animator listener that makes the activity's iconLeft visible as the animation starts, reaching
 * the activity through its ViewFadeOutListener parent.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class AlphaStartListener extends AnimatorListenerAdapter {
    final ViewFadeOutListener parent;

    @Override
    public final void onAnimationStart(Animator animator) {
        // Shown before the fade-in runs, so the change in alpha from 0 can be seen.
        this.parent.activity.iconLeft.setVisibility(View.VISIBLE);
        super.onAnimationStart(animator);
    }

    AlphaStartListener(ViewFadeOutListener parent) {
        this.parent = parent;
    }
}
