/*
 * Once the composition loads, sets it on the error holder's animation view and plays it with an
 * infinite repeat count, so it loops until stopped; OnceAnimationLoader is the variant with repeat
 * count 1.
 */
package app.keyboard.ui.sticker;

import android.animation.ValueAnimator;

final class LoopAnimationLoader implements com.airbnb.lottie.OnCompositionLoadedListener {
    private final StickerCategoryAdapter adapter;

    LoopAnimationLoader(StickerCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCompositionLoaded(com.airbnb.lottie.LottieComposition result) {
        StickerCategoryAdapter a = adapter;
        a.errorHolder.animationView.setComposition(result);
        a.errorHolder.animationView.setRepeatCount(ValueAnimator.INFINITE);
        a.errorHolder.animationView.playAnimation();
    }
}
