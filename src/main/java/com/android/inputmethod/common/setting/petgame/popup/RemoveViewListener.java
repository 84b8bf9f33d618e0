/*
 * Removes a Lottie view from the keyboard's overlay container when its animation ends, so a played
 * pet animation leaves no view behind; of the references passed in by PetShowRunnable, only the
 * keyboard and the view are used.
 */
package com.android.inputmethod.common.setting.petgame.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.android.inputmethod.keyboard.MainKeyboardView;

final class RemoveViewListener extends AnimatorListenerAdapter {
    final InputWordCounter popup;
    final MainKeyboardView keyboardView;
    final LottieAnimationView lottieView;

    RemoveViewListener(InputWordCounter popup, MainKeyboardView keyboardView, LottieAnimationView lottieView) {
        this.popup = popup;
        this.keyboardView = keyboardView;
        this.lottieView = lottieView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.keyboardView.overlayContainer.removeView(this.lottieView);
    }
}
