/*
 * Sets the given icon to GONE when its animator ends, before the superclass runs, so the view
 * neither draws nor takes layout space once the animation is over.
 */
package app.keyboard.ui.sticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

final class HideOnEndListener extends AnimatorListenerAdapter {
    final StickerCategoryActivity activity;
    final ImageView view;
    HideOnEndListener(StickerCategoryActivity activity, ImageView view) {
        super();
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.view.setVisibility(View.GONE);
        super.onAnimationEnd(animation);
    }
}
