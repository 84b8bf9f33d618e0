/*
 * Animator listener for a flying icon: it shows the view when the animation starts, removes the
 * view from animContainer when it ends, and, when visible is true, then fades iconLeft in.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

final class ViewFadeOutListener extends AnimatorListenerAdapter {
    final MainActivityTwo activity;
    final ImageView view;
    final boolean visible;

    @Override
    public final void onAnimationStart(Animator animator) {
        view.setVisibility(View.VISIBLE);
        super.onAnimationStart(animator);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Removing the view on end keeps finished icons from piling up in the container.
        activity.animContainer.removeView(view);
        if (visible) {
            // iconLeft fades from 0 to 1 after a 100 ms delay over 300 ms; AlphaStartListener
            // shows iconLeft as the fade starts, and AlphaEndListener starts the hint timer when
            // it ends.
            ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(activity.iconLeft, "Alpha", 0.0F, 1.0F);
            fadeInAnimator.setStartDelay(100L);
            fadeInAnimator.setDuration(300L);
            fadeInAnimator.addListener(new AlphaStartListener(this));
            fadeInAnimator.addListener(new AlphaEndListener(this));
            fadeInAnimator.start();
            // The fade-in is added to the activity's animators list, as the entrance sets are.
            activity.animators.add(fadeInAnimator);
        }
    }

    ViewFadeOutListener(MainActivityTwo activity, ImageView view, boolean visible) {
        this.activity = activity;
        this.view = view;
        this.visible = visible;
    }
}
