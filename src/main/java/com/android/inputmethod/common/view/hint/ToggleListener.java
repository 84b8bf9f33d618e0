/*
 * Chooses the branch once the icon has slid back: expanded posts RippleRunnable, otherwise
 * SwitchRunnable, each 400 ms later through pendingRunnable, with the switch unchecked.
 */
package com.android.inputmethod.common.view.hint;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ToggleListener extends AnimatorListenerAdapter {
    final HintView owner;
    final boolean expanded;

    ToggleListener(HintView owner, boolean expand) {
        this.owner = owner;
        this.expanded = expand;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (expanded) {
            // Any still-pending step is removed first, so only the newly posted one remains for
            // animateOut to cancel later.
            if (owner.handler != null && owner.pendingRunnable != null) {
                owner.handler.removeCallbacks(owner.pendingRunnable);
            }
            owner.switchView.setChecked(false);
            owner.pendingRunnable = new RippleRunnable(owner);
            owner.handler.postDelayed(owner.pendingRunnable, 400);
        }
        else {
            if (owner.handler != null && owner.pendingRunnable != null) {
                owner.handler.removeCallbacks(owner.pendingRunnable);
            }
            owner.switchView.setChecked(false);
            owner.pendingRunnable = new SwitchRunnable(owner);
            owner.handler.postDelayed(owner.pendingRunnable, 400);
        }
    }
}
