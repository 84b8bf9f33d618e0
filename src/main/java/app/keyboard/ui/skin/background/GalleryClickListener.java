/*
 * Touch handler for the gallery cell that forwards each tap, except fast repeats, to
 * onGalleryClick and records its press animation in the adapter's shared list.
 */
package app.keyboard.ui.skin.background;

import android.view.View;
import android.view.animation.Animation;

import com.android.inputmethod.common.listener.ScaleTouchHandler;
import com.android.inputmethod.common.utils.ClickUtils;

final class GalleryClickListener extends ScaleTouchHandler {

    final BackgroundAdapter adapter;

    GalleryClickListener(BackgroundAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        adapter.listener.onGalleryClick();
    }

    @Override
    public final void onPressStart(Animation animation) {
        adapter.animations.add(animation);
    }
}
