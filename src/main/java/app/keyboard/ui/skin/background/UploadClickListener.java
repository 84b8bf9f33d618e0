/*
 * Touch handler for the upload cell that forwards taps, except fast repeats, to onUploadClick and
 * adds its press animation to the list the fragment cancels when its view is destroyed.
 */
package app.keyboard.ui.skin.background;

import android.view.View;
import android.view.animation.Animation;

import com.android.inputmethod.common.listener.ScaleTouchHandler;
import com.android.inputmethod.common.utils.ClickUtils;

final class UploadClickListener extends ScaleTouchHandler {
    final BackgroundAdapter adapter;

    UploadClickListener(BackgroundAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        adapter.listener.onUploadClick();
    }

    @Override
    public final void onPressStart(Animation animation) {
        adapter.animations.add(animation);
    }
}
