/*
 * Applies each animated value as the text view's height in pixels, so a running animator grows or
 * shrinks it frame by frame; setLayoutParams makes the change trigger a new layout.
 */
package com.android.inputmethod.common.setting.petgame;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * 更新高度
 */
final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final PetGameActivity activity;

    HeightUpdateListener(PetGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value must be an Integer, as from ValueAnimator.ofInt.
        int value = (Integer) valueAnimator.getAnimatedValue();
        PetGameActivity petGameActivity = this.activity;
        ViewGroup.LayoutParams layoutParams = petGameActivity.textView.getLayoutParams();
        layoutParams.height = value;
        petGameActivity.textView.setLayoutParams(layoutParams);
    }
}
