/*
 * Makes the icon visible when its animator starts, but only while the activity's isIdle flag is
 * false, so a start during idle leaves the icon's visibility as it was; the superclass handler
 * runs first.
 */
package app.keyboard.ui.sticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

final class ShowIfNotFlagListener extends AnimatorListenerAdapter {
    final StickerCategoryActivity activity;
    final ImageView view;
    ShowIfNotFlagListener(StickerCategoryActivity activity, ImageView view) {
        super();
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (!activity.isIdle) {
            this.view.setVisibility(View.VISIBLE);
        }
    }
}
