/*
 * Keeps a reference to every started animation by appending it to the adapter's animations list.
 * The other animation callbacks keep the SimpleAnimationListener defaults.
 */
package app.keyboard.ui.sticker;

import android.view.animation.Animation;

import com.android.inputmethod.common.listener.SimpleAnimationListener;

final class StickerAnimationTracker extends SimpleAnimationListener {
    final StickerAdapter stickerAdapter;

    StickerAnimationTracker(StickerAdapter stickerAdapter) {
        this.stickerAdapter = stickerAdapter;
    }

    @Override
    public final void onAnimationStarted(Animation animation) {
        this.stickerAdapter.animations.add(animation);
    }
}
