/*
 * Last step of the grab sequence. It hides the grabbed item, reads its grab_state tag, sets the
 * tag to 5 and passes the old tag to launchAward.
 */
package com.android.inputmethod.common.setting.grabsgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import b.keyboard.R;

final class TagResetListener extends AnimatorListenerAdapter {
    final SlideBackListener back;

    TagResetListener(SlideBackListener back) {
        super();
        this.back = back;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        back.step.owner.view.setVisibility(View.GONE);
        // The tag must hold an Integer. A null tag throws on unboxing.
        final int oldTag = (int) back.step.owner.view.getTag(R.id.grab_state);
        back.step.owner.view.setTag(R.id.grab_state, 5); // Tag 5 keeps the view from being shown again.
        back.step.owner.activity.launchAward(oldTag);
    }
}
