/*
 * Ties an image's visibility to an animation's run: the image is visible from start and GONE at
 * the end, so it takes no layout space between runs. A cancelled animation also hides it, because
 * Animator calls onAnimationEnd after a cancel.
 */
package com.android.inputmethod.common.setting.petgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    final ImageView imageView;

    VisibilityAnimatorListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        imageView.setVisibility(View.GONE);
    }
}
