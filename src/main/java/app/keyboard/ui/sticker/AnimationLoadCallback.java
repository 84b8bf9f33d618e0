/*
 * Receives the result of loading a Lottie composition for one sticker item and chooses between
 * playing it on the overlay view and falling back to the static item. On success the composition
 * is set on the overlay and played, and the end-of-animation listener attached elsewhere then
 * restores the item.
 */
package app.keyboard.ui.sticker;

import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.inputmethod.common.data.StickerModel;

final class AnimationLoadCallback implements com.airbnb.lottie.OnCompositionLoadedListener {
    private final StickerCategoryAdapter adapter;
    private final StickerModel sticker;
    private final ImageView imageView;
    private final TextView textView;
    private final LottieAnimationView lottieView;

    AnimationLoadCallback(StickerCategoryAdapter adapter, StickerModel sticker, ImageView imageView, TextView textView, LottieAnimationView lottieView) {
        this.adapter = adapter;
        this.sticker = sticker;
        this.imageView = imageView;
        this.textView = textView;
        this.lottieView = lottieView;
    }

    @Override
    public void onCompositionLoaded(com.airbnb.lottie.LottieComposition result) {
        ImageView iconView = imageView;
        TextView titleView = textView;
        LottieAnimationView animationView = lottieView;
        // With no composition nothing is played, so the icon and title are revealed here through
        // StickerCategoryAdapter.revealItem.
        if (result == null) {
            StickerCategoryAdapter.revealItem(iconView, titleView);
        } else {
            animationView.setComposition(result);
            animationView.playAnimation();
        }
    }
}
