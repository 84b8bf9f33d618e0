/*
 * Rx filter that lets each timer tick through only while the activity's isActive flag is true.
 */
package app.keyboard.ui.sticker;

final class FlagPredicate implements io.reactivex.functions.Predicate<Long> {
    final StickerCategoryActivity activity;
    FlagPredicate(StickerCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean test(Long tick) throws Exception {
        return activity.isActive;
    }
}
