/*
 * Touch handler for the load-more tile. Taps go to the fragment's onRetryClick, which removes the
 * tile, and press animations join the adapter's shared list so they can be cancelled together with
 * the view.
 */
package app.keyboard.ui.skin.sound;

import android.view.View;
import android.view.animation.Animation;

import com.android.inputmethod.common.listener.ScaleTouchHandler;
import com.android.inputmethod.common.utils.ClickUtils;

final class MoreClickListener extends ScaleTouchHandler {
    final SoundAdapter adapter;

    MoreClickListener(SoundAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // Quick repeat taps on the same view id are ignored, so one tap does not send two retries.
        if (ClickUtils.isFastDoubleClick(v.getId())) return;
        adapter.clickListener.onRetryClick();
    }

    @Override
    public final void onPressStart(Animation animation) {
        adapter.animations.add(animation);
    }
}
