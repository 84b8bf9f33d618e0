/*
 * Last step of the expanded branch: starts the ripple, schedules the icon swap 300 ms later, hides
 * the check icon, then calls startSlide to retry or dismiss.
 */
package com.android.inputmethod.common.view.hint;

import com.android.inputmethod.common.utils.ScreenUtils;

final class RippleRunnable implements Runnable {
    final HintView owner;

    RippleRunnable(HintView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.rippleView.startRipple(ScreenUtils.dpToPx(this.owner.context, 20.0f), ScreenUtils.dpToPx(this.owner.context, 10.0f));
        HintView hintView = this.owner;
        hintView.handler.postDelayed(new IconRunnable(hintView), 300);
        HintView.hide(this.owner.checkIcon);
        this.owner.startSlide();
    }
}
