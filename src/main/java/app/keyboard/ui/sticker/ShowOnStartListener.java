/*
 * Makes the given icon visible as soon as its animator starts, with no flag check, so a view left
 * invisible or gone beforehand shows for the whole run.
 */
package app.keyboard.ui.sticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

final class ShowOnStartListener extends AnimatorListenerAdapter {
    final StickerCategoryActivity activity;
    final ImageView view;
    ShowOnStartListener(StickerCategoryActivity activity, ImageView view) {
        super();
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.view.setVisibility(View.VISIBLE);
        super.onAnimationStart(animation);
    }
}
