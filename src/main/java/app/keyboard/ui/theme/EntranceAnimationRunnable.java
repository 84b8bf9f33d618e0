/*
 * Runnable that brings the six share icons of a ThemeCategoryActivity back to their resting state.
 * Each icon's translationX animates to 0 and its alpha to 1, all together over 500 ms. Nothing is
 * started while the activity's isIdle flag is set. The started AnimatorSet is added to the
 * activity's currentAnimators list, which FadeInAnimationListener also fills.
 */
package app.keyboard.ui.theme;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

final class EntranceAnimationRunnable
    implements Runnable
{

    private final ThemeCategoryActivity activity;

    @Override
    public final void run()
    {
        ThemeCategoryActivity themecategoryactivity = activity;
        AnimatorSet animatorset = new AnimatorSet();
        // The AnimatorSet is created before this check, but it is only configured and started when
        // isIdle is false; otherwise the run has no visible effect.
        if (!themecategoryactivity.isIdle)
        {
            // Each ObjectAnimator gets only an end value, so it starts from the property's current
            // value when the set starts. An icon already at translationX 0 and alpha 1 does not
            // move.
            ObjectAnimator translateThree = ObjectAnimator.ofFloat(themecategoryactivity.shareIconThree, "translationX", new float[] {
                0.0F
            });
            ObjectAnimator alphaThree = ObjectAnimator.ofFloat(themecategoryactivity.shareIconThree, "alpha", new float[] {
                1.0F
            });
            ObjectAnimator translateOne = ObjectAnimator.ofFloat(themecategoryactivity.shareIconOne, "translationX", new float[] {
                0.0F
            });
            ObjectAnimator alphaOne = ObjectAnimator.ofFloat(themecategoryactivity.shareIconOne, "alpha", new float[] {
                1.0F
            });
            ObjectAnimator translateTwo = ObjectAnimator.ofFloat(themecategoryactivity.shareIconTwo, "translationX", new float[] {
                0.0F
            });
            ObjectAnimator alphaTwo = ObjectAnimator.ofFloat(themecategoryactivity.shareIconTwo, "alpha", new float[] {
                1.0F
            });
            ObjectAnimator translateFour = ObjectAnimator.ofFloat(themecategoryactivity.shareIconFour, "translationX", new float[] {
                0.0F
            });
            ObjectAnimator alphaFour = ObjectAnimator.ofFloat(themecategoryactivity.shareIconFour, "alpha", new float[] {
                1.0F
            });
            ObjectAnimator translateFive = ObjectAnimator.ofFloat(themecategoryactivity.shareIconFive, "translationX", new float[] {
                0.0F
            });
            ObjectAnimator alphaFive = ObjectAnimator.ofFloat(themecategoryactivity.shareIconFive, "alpha", new float[] {
                1.0F
            });
            ObjectAnimator translateSix = ObjectAnimator.ofFloat(themecategoryactivity.shareIconSix, "translationX", new float[] {
                0.0F
            });
            ObjectAnimator alphaSix = ObjectAnimator.ofFloat(themecategoryactivity.shareIconSix, "alpha", new float[] {
                1.0F
            });
            // setDuration on the set overrides the duration of every child animator, so all twelve
            // animations run for 500 ms.
            animatorset.setDuration(500L);
            animatorset.playTogether(new Animator[] {
                translateThree, alphaThree, translateOne, alphaOne, translateTwo, alphaTwo, translateFour, alphaFour, translateFive, alphaFive, 
                translateSix, alphaSix
            });
            animatorset.start();
            // Registered only after start(), and only on the non-idle path, so the list holds
            // exactly the sets that were actually started.
            themecategoryactivity.currentAnimators.add(animatorset);
        }
    }

    EntranceAnimationRunnable(ThemeCategoryActivity themecategoryactivity)
    {
        activity = themecategoryactivity;
    }
}
