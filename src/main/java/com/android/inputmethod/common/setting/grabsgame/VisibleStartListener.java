/*
 * Makes an image view visible when its animation starts, unless its grab_state tag is 5.
 * TagResetListener sets that value after a grab, so grabbed items stay hidden when their
 * animations start again.
 */
package com.android.inputmethod.common.setting.grabsgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import b.keyboard.R;

final class VisibleStartListener extends AnimatorListenerAdapter {
    final GrabsActivity activity;
    final ImageView view;

    VisibleStartListener(GrabsActivity activity, ImageView view) {
        super();
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The tag must hold an Integer here too. A null tag throws on unboxing.
        if (((int) view.getTag(R.id.grab_state)) != 5) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
