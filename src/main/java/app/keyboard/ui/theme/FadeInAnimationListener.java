/*
 * Listener on a ThemeCategoryActivity animation that, when it ends and show is true, fades
 * shareIconOne from alpha 0 to 1 over 300 ms after a 100 ms delay. FadeInStartListener makes the
 * icon visible as the fade starts, and FadeInEndListener calls the activity's startTimer when it
 * finishes.
 */
package app.keyboard.ui.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

final class FadeInAnimationListener extends AnimatorListenerAdapter
{

    final ThemeCategoryActivity activity;
    final boolean show;

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        super.onAnimationEnd(animator);
        // With show false, the end of the first animation starts nothing, so startTimer is not
        // reached through this chain.
        if (show)
        {
            // ObjectAnimator builds the setter name by capitalising the property, so "Alpha"
            // resolves to setAlpha just as "alpha" would.
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(activity.shareIconOne, "Alpha", new float[] {
                0.0F, 1.0F
            });
            fadeIn.setStartDelay(100L);
            fadeIn.setDuration(300L);
            fadeIn.addListener(new FadeInStartListener(this));
            fadeIn.addListener(new FadeInEndListener(this));
            fadeIn.start();
            activity.currentAnimators.add(fadeIn);
        }
    }

    FadeInAnimationListener(ThemeCategoryActivity themecategoryactivity, boolean flag)
    {
        activity = themecategoryactivity;
        show = flag;
    }
}
