/*
 * Third step of the grab sequence. After the snap ends, it animates the grabs view's translationY
 * from the step's distance back to 0 and shrinks the header height by the same amount, all over
 * 500 ms.
 */
package com.android.inputmethod.common.setting.grabsgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

final class SlideBackListener extends AnimatorListenerAdapter {
    final SnapStepListener step;

    SlideBackListener(SnapStepListener step) {
        super();
        this.step = step;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ObjectAnimator upTranslateAnimator = ObjectAnimator.ofFloat(step.owner.activity.grabsView, "translationY",
                step.distance, 0);
        ValueAnimator heightAnimator = step.owner.activity.updateHeightAnimator(step.distance, 0);
        // The grabbed item moves from targetY to targetY - distance, so it travels the same
        // distance as the grabs view.
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(step.owner.view, "translationY",
                step.owner.targetY, (step.owner.targetY - step.distance));
        AnimatorSet upAnimatorSet = new AnimatorSet();
        upAnimatorSet.playTogether(upTranslateAnimator, heightAnimator, translateAnimator);
        upAnimatorSet.setDuration(500L).start();
        // The set is registered in activeAnimators. When it ends, TagResetListener hides the item
        // and launches the award.
        step.owner.activity.activeAnimators.add(upAnimatorSet);
        upAnimatorSet.addListener(new TagResetListener(this));
    }
}
