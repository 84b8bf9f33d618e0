/*
 * Plays the load-error holder's Lottie animation in an endless loop once its composition has been
 * parsed.
 */
package app.keyboard.ui.wallpaper;

import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

final class LottieLoadListener implements OnCompositionLoadedListener {
    private final WallpaperCategoryAdapter adapter;

    @Override
    public final void onCompositionLoaded(LottieComposition composition) {
        adapter.loadErrorHolder.animationView.setComposition(composition);
        // With INFINITE the animation keeps looping until something cancels it, as
        // UpdateCategoryTask does with cancelAnimation.
        adapter.loadErrorHolder.animationView.setRepeatCount(ValueAnimator.INFINITE);
        adapter.loadErrorHolder.animationView.playAnimation();
    }

    LottieLoadListener(WallpaperCategoryAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
