/*
 * After the dialog's hide animation ends, sets actionPending, hides the progress bar and swaps the
 * title to a string resource, moving the dialog into its finished look.
 */
package app.keyboard.ui.sticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import b.keyboard.R;

final class StickerDialogHideAnimationListener extends
    AnimatorListenerAdapter {
    final StickerDialog dialog;

    StickerDialogHideAnimationListener(StickerDialog d) {
        dialog = d;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        dialog.actionPending = true;
        dialog.progressBar.setVisibility(View.GONE);
        dialog.titleView.setText(R.string.gq);
    }
}
