/*
 * Receives the result of loading the like animation for a sticker card. It either plays the
 * animation in the overlay view it was given or, when loading yields nothing, hands the card's
 * icon and label to StickerAdapter.bindHeader instead.
 */
package app.keyboard.ui.sticker;

import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

final class LottieLoadListener implements OnCompositionLoadedListener {
    private final ImageView icon;
    private final StickerAdapter stickerAdapter;
    private final LottieAnimationView view;
    private final TextView label;

    LottieLoadListener(StickerAdapter stickerAdapter, ImageView imageView, TextView textView, LottieAnimationView lottieAnimationView) {
        this.stickerAdapter = stickerAdapter;
        this.icon = imageView;
        this.label = textView;
        this.view = lottieAnimationView;
    }

    @Override
    public final void onCompositionLoaded(LottieComposition composition) {
        ImageView imageView = this.icon;
        TextView textView = this.label;
        LottieAnimationView lottieAnimationView = this.view;
        // A null composition means no animation could be built, so the overlay is left empty and
        // the header views are rebound through the fallback.
        if (composition == null) {
            StickerAdapter.bindHeader(imageView, textView);
            return;
        }
        // The composition has to be set before playAnimation, otherwise the view has nothing to
        // play.
        lottieAnimationView.setComposition(composition);
        lottieAnimationView.playAnimation();
    }
}
