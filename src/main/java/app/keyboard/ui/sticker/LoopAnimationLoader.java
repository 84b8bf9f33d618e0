package app.keyboard.ui.sticker;

final class LoopAnimationLoader implements com.airbnb.lottie.ai {
    private final StickerCategoryAdapter adapter;

    LoopAnimationLoader(StickerCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(com.airbnb.lottie.h result) {
        StickerCategoryAdapter a = adapter;
        a.errorHolder.lottieView.setComposition(result);
        a.errorHolder.lottieView.setRepeatCount(-1);
        a.errorHolder.lottieView.a();
    }
}
