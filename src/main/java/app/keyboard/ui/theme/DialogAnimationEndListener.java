/*
 * When a ThemeDialog animation ends, sets the dialog's animationDone flag and then starts its out
 * animation.
 */
package app.keyboard.ui.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class DialogAnimationEndListener extends AnimatorListenerAdapter {
    final ThemeDialog dialog;

    DialogAnimationEndListener(ThemeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The flag is set before startOutAnimation runs, so that call already sees animationDone
        // as true.
        dialog.animationDone = true;
        dialog.startOutAnimation();
    }
}
