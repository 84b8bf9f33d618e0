/*
 * First step posted by showHint: moves the invisible target icon 50 dp down over 200 ms, then
 * SlideDownEndListener brings it back.
 */
package com.android.inputmethod.common.view.hint;

import android.animation.ObjectAnimator;
import android.widget.ImageView;

import com.android.inputmethod.common.utils.ScreenUtils;

final class SlideDownRunnable implements Runnable {
    final HintView owner;
    final ImageView target;
    /**
     * The expanded flag from showHint, carried through to ToggleListener to choose the branch.
     */
    final boolean reverse;

    SlideDownRunnable(HintView owner, ImageView view, boolean reverse) {
        this.owner = owner;
        this.target = view;
        this.reverse = reverse;
    }

    @Override
    public final void run() {
        owner.dropAnimator = ObjectAnimator.ofFloat(target, "translationY", target.getTranslationY(), ScreenUtils.dpToPx(owner.context, 50.0f));
        owner.dropAnimator.setDuration(200);
        owner.dropAnimator.addListener(new SlideDownEndListener(this));
        owner.dropAnimator.start();
        owner.animators.add(owner.dropAnimator);
    }
}
