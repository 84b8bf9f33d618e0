/*
 * When the drop ends, makes the target visible again and animates its translationY back to 0 over
 * 300 ms, then passes control to ToggleListener with the same mode flag.
 */
package com.android.inputmethod.common.view.hint;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

final class SlideDownEndListener extends AnimatorListenerAdapter {
    final SlideDownRunnable parent;

    SlideDownEndListener(SlideDownRunnable runnable) {
        this.parent = runnable;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // animateOut hid the target before the drop, so it only reappears as it slides back up.
        parent.target.setVisibility(View.VISIBLE);
        HintView owner = parent.owner;
        ImageView view = parent.target;
        boolean expand = parent.reverse;
        owner.slideDownAnimator = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0);
        owner.slideDownAnimator.setDuration(300);
        owner.slideDownAnimator.addListener(new ToggleListener(owner, expand));
        owner.slideDownAnimator.start();
        owner.animators.add(owner.slideDownAnimator);
    }

}
