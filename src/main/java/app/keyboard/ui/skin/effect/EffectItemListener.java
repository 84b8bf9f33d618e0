/*
 * Handles taps on the local and network tiles that are bound as ImageHolder.
 */
package app.keyboard.ui.skin.effect;

import android.view.View;
import android.view.animation.Animation;

import com.android.inputmethod.common.listener.ScaleTouchHandler;
import com.android.inputmethod.common.utils.ClickUtils;

final class EffectItemListener extends ScaleTouchHandler {

    private final int position;
    private final EffectAdapter adapter;
    private final EffectItem item;

    EffectItemListener(EffectAdapter adapter, int position, EffectItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Fast repeated taps are dropped, and a tap on the selected tile does nothing, so
        // onItemClick only runs for a new choice.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        if (position == adapter.selectedIndex) {
            return;
        }
        adapter.clickListener.onItemClick(item, position);
    }

    @Override
    public void onPressStart(Animation animation) {
        // Stored in the adapter's shared list so the fragment can cancel it in onDestroy.
        adapter.animations.add(animation);
    }
}
