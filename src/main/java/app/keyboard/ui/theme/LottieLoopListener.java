/*
 * Once a Lottie composition loads, puts it into the adapter's load-error animation view and plays
 * it in an endless loop.
 */
package app.keyboard.ui.theme;

import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

final class LottieLoopListener implements OnCompositionLoadedListener {
    private final ThemeCategoryAdapter adapter;

    LottieLoopListener(ThemeCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCompositionLoaded(LottieComposition composition) {
        // loadErrorHolder is read when loading completes, not when this listener was created, so
        // it must be non-null at that point.
        adapter.loadErrorHolder.animationView.setComposition(composition);
        // INFINITE keeps the animation repeating until cancelAnimation is called, which the update
        // runnables do.
        adapter.loadErrorHolder.animationView.setRepeatCount(ValueAnimator.INFINITE);
        adapter.loadErrorHolder.animationView.playAnimation();
    }
}
