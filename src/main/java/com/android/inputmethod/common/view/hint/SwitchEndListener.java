/*
 * Ends the switch branch once the hint icon's sideways slide finishes: calls startSlide to retry
 * or dismiss, then hides the hint icon.
 */
package com.android.inputmethod.common.view.hint;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class SwitchEndListener extends AnimatorListenerAdapter {
    final SwitchRunnable parent;

    SwitchEndListener(SwitchRunnable runnable) {
        this.parent = runnable;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.parent.owner.startSlide();
        HintView.hide(this.parent.owner.hintIcon);
    }

}
