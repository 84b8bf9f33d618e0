/*
 * Places a Lottie view over the keyboard and plays it. The animation is scaled to the keyboard's
 * height, centred horizontally on the keyboard, and raised above the overlay's bottom.
 */
package com.android.inputmethod.common.setting.petgame.popup;

import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.inputmethod.keyboard.MainKeyboardView;
import com.android.inputmethod.latin.common.CoordinateUtils;
import com.android.inputmethod.latin.utils.ViewLayoutUtils;

final class PetPlaceRunnable implements Runnable {
    private final MainKeyboardView keyboardView;
    private final int[] position;
    private final LottieAnimationView lottieView;

    @Override
    public final void run() {
        int[] position = this.position;
        int height = keyboardView.getHeight();
        int width = keyboardView.getWidth();
        // position holds the animation's width at index 0 and its height at index 1. For a
        // keyboard 600 high and an animation of 400 by 200, scale is 3 and scaledWidth is 1200.
        float scale = height / (float) position[1];
        int scaledWidth = Math.round(position[0] * scale);
        lottieView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        keyboardView.overlayContainer.addView(lottieView, ViewLayoutUtils.newLayoutParam(scaledWidth, height));
        int[] location = CoordinateUtils.newInstance();
        keyboardView.getLocationInWindow(location);
        // Centres the view on the keyboard in window coordinates. With a width of 1080 and a
        // scaledWidth of 1200, the view starts 60 to the left of the keyboard's x.
        lottieView.setX((float) ((width - scaledWidth) / 2 + CoordinateUtils.x(location)));
        // Puts the view's top 1.3 keyboard heights above the bottom of the overlay.
        lottieView.setY((float) keyboardView.overlayContainer.getHeight() - (float) height - 0.3F * (float) height);
        lottieView.playAnimation();
    }

    PetPlaceRunnable(MainKeyboardView keyboardView, int[] position, LottieAnimationView lottieView) {
        this.keyboardView = keyboardView;
        this.position = position;
        this.lottieView = lottieView;
    }
}
