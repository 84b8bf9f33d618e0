/*
 * When the animator it listens to ends and visible is true, starts a 300 ms fade of the activity's
 * iconLeft from 0 to 1 after a 100 ms delay. ShowViewListener makes the icon visible as that fade
 * starts, RefreshOnEndListener starts the activity timer when it ends, and the new animator is
 * kept in the activity's animators list.
 */
package app.keyboard.ui.sticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

final class FadeInOnEndListener extends AnimatorListenerAdapter {
    final StickerCategoryActivity activity;
    final boolean visible;
    FadeInOnEndListener(StickerCategoryActivity activity, boolean visible) {
        super();
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (this.visible) {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(activity.iconLeft, "Alpha", 0.0f, 1.0f);
            alpha.setStartDelay(100);
            alpha.setDuration(300);
            alpha.addListener(new ShowViewListener(this));
            alpha.addListener(new RefreshOnEndListener(this));
            alpha.start();
            activity.animators.add(alpha);
        }
    }
}
