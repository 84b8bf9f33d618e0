/*
 * Animates the width of the activity's sizeView: each frame's value becomes the layout width, and
 * setLayoutParams is called again so that the new width is laid out. The animator must produce
 * Integer values, or the cast fails.
 */
package com.android.inputmethod.common.setting.petgame;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

final class WidthAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final PetGameActivity activity;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int i = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = activity.sizeView.getLayoutParams();
        layoutParams.width = i;
        activity.sizeView.setLayoutParams(layoutParams);
    }

    WidthAnimatorListener(PetGameActivity activity) {
        this.activity = activity;
    }
}
