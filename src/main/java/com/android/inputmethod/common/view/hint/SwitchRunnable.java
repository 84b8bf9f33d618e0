/*
 * Switch-branch step: slides the hint icon 20 dp along x over 250 ms and checks the switch as the
 * slide starts; SwitchEndListener continues from there.
 */
package com.android.inputmethod.common.view.hint;

import android.animation.ObjectAnimator;

import com.android.inputmethod.common.utils.ScreenUtils;

final class SwitchRunnable implements Runnable {
    final HintView owner;

    SwitchRunnable(HintView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Starts from the current translationX, so an icon stopped mid-slide still ends at 20 dp.
        owner.switchAnimator = ObjectAnimator.ofFloat(owner.hintIcon, "translationX", owner.hintIcon.getTranslationX(), ScreenUtils.dpToPx(owner.context, 20.0f));
        owner.switchAnimator.setDuration(250);
        owner.switchAnimator.addListener(new SwitchEndListener(this));
        owner.switchAnimator.start();
        owner.animators.add(owner.switchAnimator);
        owner.switchView.setChecked(true);
    }
}
