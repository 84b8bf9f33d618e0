package app.keyboard.ui.sticker;

final class FlagPredicate implements io.reactivex.b.h<Long> {
    final StickerCategoryActivity activity;
    FlagPredicate(StickerCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a() throws Exception {
        return activity.isActive;
    }
}
