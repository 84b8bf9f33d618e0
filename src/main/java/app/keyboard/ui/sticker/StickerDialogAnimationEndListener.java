/*
 * When the dialog's first animation ends, sets animationFinished and only then starts the hide
 * animation, chaining the two steps in that order.
 */
package app.keyboard.ui.sticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class StickerDialogAnimationEndListener extends AnimatorListenerAdapter {
    final StickerDialog dialog;

    StickerDialogAnimationEndListener(StickerDialog d) {
        dialog = d;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        dialog.animationFinished = true;
        dialog.startHideAnimation();
    }
}
