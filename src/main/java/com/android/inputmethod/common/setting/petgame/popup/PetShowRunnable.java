/*
 * Loads a Lottie animation from JSON and reads its size. When AssetLoader.load reports success for
 * a new view, it posts PetPlaceRunnable to the IME handler to put that view over the keyboard.
 * RemoveViewListener takes the view off the overlay when the animation ends.
 */
package com.android.inputmethod.common.setting.petgame.popup;

import com.airbnb.lottie.LottieAnimationView;
import com.android.inputmethod.common.utils.IoUtils;
import com.android.inputmethod.common.utils.PetAssetUtils;
import com.android.inputmethod.common.utils.LottieUtils;
import com.android.inputmethod.keyboard.MainKeyboardView;

public final class PetShowRunnable implements Runnable {
    private final InputWordCounter popup;
    private final MainKeyboardView keyboardView;

    @Override
    public final void run() {
        String text = IoUtils.loadJson("");
        int[] size = LottieUtils.getAnimationSize(text);
        LottieAnimationView lottieView = new LottieAnimationView(popup.ime);
        lottieView.addAnimatorListener(new RemoveViewListener(popup, keyboardView, lottieView));
        // If loading fails nothing is posted, so the view is never added to the overlay.
        if (PetAssetUtils.AssetLoader.load(text, lottieView)) {
            popup.ime.mHandler.post(new PetPlaceRunnable(keyboardView, size, lottieView));
        }
    }

    public PetShowRunnable(InputWordCounter popup, MainKeyboardView keyboardView) {
        this.popup = popup;
        this.keyboardView = keyboardView;
    }
}
