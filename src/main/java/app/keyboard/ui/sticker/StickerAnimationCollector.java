/*
 * Adds each animation to the adapter's shared animations list at the moment it starts, so the list
 * holds a reference to every one. Only the start callback is overridden.
 */
package app.keyboard.ui.sticker;

import android.view.animation.Animation;

import com.android.inputmethod.common.listener.SimpleAnimationListener;

final class StickerAnimationCollector extends SimpleAnimationListener {
    final StickerAdapter adapter;

    StickerAnimationCollector(StickerAdapter stickerAdapter) {
        this.adapter = stickerAdapter;
    }

    @Override
    public final void onAnimationStarted(Animation animation) {
        this.adapter.animations.add(animation);
    }
}
