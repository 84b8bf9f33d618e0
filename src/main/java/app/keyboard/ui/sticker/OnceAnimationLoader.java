/*
 * Sets the loaded composition on the error holder's animation view and plays it with repeat count
 * 1, which, as for a ValueAnimator, means one repeat after the first run, two runs in all.
 */
package app.keyboard.ui.sticker;

final class OnceAnimationLoader implements com.airbnb.lottie.OnCompositionLoadedListener {
    private final StickerCategoryAdapter adapter;

    OnceAnimationLoader(StickerCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCompositionLoaded(com.airbnb.lottie.LottieComposition result) {
        StickerCategoryAdapter a = adapter;
        a.errorHolder.animationView.setComposition(result);
        a.errorHolder.animationView.setRepeatCount(1);
        a.errorHolder.animationView.playAnimation();
    }
}
