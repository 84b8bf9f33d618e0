package app.keyboard.ui.wallpaper;

import com.airbnb.lottie.ai;

final class LottieLoadListener implements ai {
    private final WallpaperCategoryAdapter adapter;

    @Override
    public final void a(com.airbnb.lottie.h composition) {
        WallpaperCategoryAdapter adapter = this.adapter;
        adapter.loadErrorHolder.animationView.setComposition(composition);
        adapter.loadErrorHolder.animationView.setRepeatCount(-1);
        adapter.loadErrorHolder.animationView.a();
    }

    LottieLoadListener(WallpaperCategoryAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
