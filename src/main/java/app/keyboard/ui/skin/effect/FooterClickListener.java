/*
 * Handles taps on the footer tile at the end of the grid and forwards them as onReload.
 */
package app.keyboard.ui.skin.effect;

import android.view.View;
import android.view.animation.Animation;

import com.android.inputmethod.common.listener.ScaleTouchHandler;
import com.android.inputmethod.common.utils.ClickUtils;

final class FooterClickListener extends ScaleTouchHandler {

    private final EffectAdapter adapter;

    FooterClickListener(EffectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Fast repeated taps are ignored. The press animation joins the adapter's shared list, as
        // with the tile handlers.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        adapter.clickListener.onReload();
    }

    @Override
    public void onPressStart(Animation animation) {
        adapter.animations.add(animation);
    }
}
