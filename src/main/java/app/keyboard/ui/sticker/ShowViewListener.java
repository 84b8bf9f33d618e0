/*
 * Sets the activity's iconLeft visible when the fade animator created by FadeInOnEndListener
 * starts, so the icon can fade in from alpha 0.
 */
package app.keyboard.ui.sticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowViewListener extends AnimatorListenerAdapter {
    final FadeInOnEndListener parent;
    ShowViewListener(FadeInOnEndListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        parent.activity.iconLeft.setVisibility(View.VISIBLE);
        super.onAnimationStart(animation);
    }
}
