/*
 * Runnable that plays the activity's entrance animation, in which views slide back to translationX
 * 0 while fading to full opacity over 500 ms. With isActive set only iconHint animates; otherwise
 * the six icons, right, left, middle, fourth, fifth and sixth, animate together in one
 * AnimatorSet. The started set is added to the activity's animators list on either path.
 */
package app.keyboard.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

final class EntranceAnimationRunnable implements Runnable {
    private final MainActivityTwo activity;

    @Override
    public final void run() {
        final MainActivityTwo mainActivity = this.activity;
        // A new set is built on each run, so every call starts a fresh animation rather than
        // restarting an earlier one.
        AnimatorSet entranceAnimatorSet = new AnimatorSet();
        // With isActive set, only iconHint animates, and the method returns before touching
        // the six icons.
        if (mainActivity.isActive) {
            // With a single value, ofFloat animates from the view's current translationX to 0, so
            // the view slides back to its laid-out position from wherever it sits.
            ObjectAnimator hintTranslationXAnimator = ObjectAnimator.ofFloat(mainActivity.iconHint, "translationX", 0);
            ObjectAnimator hintAlphaAnimator = ObjectAnimator.ofFloat(mainActivity.iconHint, "alpha", 1.0F);
            // A duration set on the AnimatorSet applies to each child animator, so both run for
            // 500 ms.
            entranceAnimatorSet.setDuration(500L);
            entranceAnimatorSet.playTogether(hintTranslationXAnimator, hintAlphaAnimator);
            entranceAnimatorSet.start();
            mainActivity.animators.add(entranceAnimatorSet);
            return;
        }
        // Each icon gets a translation animator and an alpha animator, twelve in all, so all six
        // slide in and fade up at once.
        ObjectAnimator iconRightTranslationXAnimator = ObjectAnimator.ofFloat(mainActivity.iconRight, "translationX", 0);
        ObjectAnimator iconRightAlphaAnimator = ObjectAnimator.ofFloat(mainActivity.iconRight, "alpha", 1.0F);
        ObjectAnimator iconLeftTranslationXAnimator = ObjectAnimator.ofFloat(mainActivity.iconLeft, "translationX", 0);
        ObjectAnimator iconLeftAlphaAnimator = ObjectAnimator.ofFloat(mainActivity.iconLeft, "alpha", 1.0F);
        ObjectAnimator iconMiddleTranslationXAnimator = ObjectAnimator.ofFloat(mainActivity.iconMiddle, "translationX", 0);
        ObjectAnimator iconMiddleAlphaAnimator = ObjectAnimator.ofFloat(mainActivity.iconMiddle, "alpha", 1.0F);
        ObjectAnimator iconFourthTranslationXAnimator = ObjectAnimator.ofFloat(mainActivity.iconFourth, "translationX", 0);
        ObjectAnimator iconFourthAlphaAnimator = ObjectAnimator.ofFloat(mainActivity.iconFourth, "alpha", 1.0F);

        ObjectAnimator iconFifthTranslationXAnimator = ObjectAnimator.ofFloat(mainActivity.iconFifth, "translationX", 0);
        ObjectAnimator iconFifthAlphaAnimator = ObjectAnimator.ofFloat(mainActivity.iconFifth, "alpha", 1.0F);
        ObjectAnimator iconSixthTranslationXAnimator = ObjectAnimator.ofFloat(mainActivity.iconSixth, "translationX", 0);
        ObjectAnimator iconSixthAlphaAnimator = ObjectAnimator.ofFloat(mainActivity.iconSixth, "alpha", 1.0F);
        entranceAnimatorSet.setDuration(500L);
        // playTogether starts all twelve at the same moment; with the shared 500 ms duration they
        // also finish together.
        entranceAnimatorSet.playTogether(iconRightTranslationXAnimator, iconRightAlphaAnimator, iconLeftTranslationXAnimator, iconLeftAlphaAnimator, iconMiddleTranslationXAnimator, iconMiddleAlphaAnimator, iconFourthTranslationXAnimator, iconFourthAlphaAnimator, iconFifthTranslationXAnimator, iconFifthAlphaAnimator, iconSixthTranslationXAnimator, iconSixthAlphaAnimator);
        entranceAnimatorSet.start();
        // Recorded in animators just as in the hint-only branch, so each run adds exactly one set
        // to the list.
        mainActivity.animators.add(entranceAnimatorSet);
    }

    EntranceAnimationRunnable(MainActivityTwo activity) {
        this.activity = activity;
    }
}
