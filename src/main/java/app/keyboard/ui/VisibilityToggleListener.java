/*
 * Animator listener that shows an ImageView when its animation starts and hides it with GONE when
 * it ends.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

final class VisibilityToggleListener extends AnimatorListenerAdapter {
    final MainActivityTwo activity;
    final ImageView view;

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        // The view is shown at the start only when isActive is off.
        if (!this.activity.isActive) {
            this.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // The end step does not check isActive, so the view is GONE after every run, whether or
        // not the start step showed it.
        this.view.setVisibility(View.GONE);
    }

    VisibilityToggleListener(MainActivityTwo activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }
}
