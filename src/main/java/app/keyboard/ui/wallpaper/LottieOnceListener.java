/*
 * Sets a parsed composition on the load-error holder's animation view and plays it with a repeat
 * count of 1.
 */
package app.keyboard.ui.wallpaper;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

final class LottieOnceListener implements OnCompositionLoadedListener {
    private final WallpaperCategoryAdapter adapter;

    @Override
    public final void onCompositionLoaded(LottieComposition composition) {
        adapter.loadErrorHolder.animationView.setComposition(composition);
        // A repeat count of 1 means one extra run after the first, so the animation plays twice,
        // unlike LottieLoadListener's endless loop.
        adapter.loadErrorHolder.animationView.setRepeatCount(1);
        adapter.loadErrorHolder.animationView.playAnimation();
    }

    LottieOnceListener(WallpaperCategoryAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
