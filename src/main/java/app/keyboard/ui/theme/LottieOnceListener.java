/*
 * Once a Lottie composition loads, puts it into the adapter's load-error animation view and plays
 * it with a repeat count of one.
 */
package app.keyboard.ui.theme;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

final class LottieOnceListener implements OnCompositionLoadedListener {
    private final ThemeCategoryAdapter adapter;

    LottieOnceListener(ThemeCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCompositionLoaded(LottieComposition composition) {
        adapter.loadErrorHolder.animationView.setComposition(composition);
        // A repeat count of 1 plays the animation once and then repeats it once more, so two runs
        // in total before it stops.
        adapter.loadErrorHolder.animationView.setRepeatCount(1);
        adapter.loadErrorHolder.animationView.playAnimation();
    }
}
