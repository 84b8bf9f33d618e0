package app.keyboard.ui.theme;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

final class LottieLoopListener implements OnCompositionLoadedListener {
    private final ThemeCategoryAdapter adapter;

    LottieLoopListener(ThemeCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCompositionLoaded(LottieComposition composition) {
        adapter.loadErrorHolder.animationView.setComposition(composition);
        adapter.loadErrorHolder.animationView.setRepeatCount(-1);
        adapter.loadErrorHolder.animationView.playAnimation();
    }
}
