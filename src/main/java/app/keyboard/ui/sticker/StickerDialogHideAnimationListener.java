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
        StickerDialog.onHideFinished(dialog);
        dialog.loadingView.setVisibility(View.GONE);
        dialog.statusText.setText(R.string.gq);
    }
}
