/*
 * Hides a sticker's image while an animation plays, then takes the Lottie view out of its layout
 * and restores the header through StickerAdapter.bindHeader when the animation ends. The view
 * references are fixed at construction, and the end callback assumes the Lottie view is still a
 * child of the layout.
 */
package app.keyboard.ui.sticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

final class StickerAnimatorListener extends AnimatorListenerAdapter {
    final StickerAdapter adapter;
    final ImageView imageView;
    final RelativeLayout layout;
    final LottieAnimationView lottieView;
    final TextView textView;

    StickerAnimatorListener(StickerAdapter stickerAdapter, ImageView imageView, RelativeLayout layout, LottieAnimationView lottieView, TextView textView) {
        this.adapter = stickerAdapter;
        this.imageView = imageView;
        this.layout = layout;
        this.lottieView = lottieView;
        this.textView = textView;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.imageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The Lottie view is used once per animation, so it is removed before the image and text
        // are shown again through bindHeader.
        this.layout.removeView(this.lottieView);
        StickerAdapter.bindHeader(this.imageView, this.textView);
    }
}
