/*
 * Touch handler for one sound tile: it forwards taps to the adapter's click listener and records
 * each press animation in the adapter's shared animation list.
 */
package app.keyboard.ui.skin.sound;

import android.view.View;
import android.view.animation.Animation;

import com.android.inputmethod.common.listener.ScaleTouchHandler;
import com.android.inputmethod.common.utils.ClickUtils;

final class ItemClickListener extends ScaleTouchHandler {
    final SoundAdapter adapter;
    final int position;
    final Sound sound;

    ItemClickListener(SoundAdapter adapter, int position, Sound sound) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.sound = sound;
    }

    @Override
    public final void onClick(View v) {
        if (ClickUtils.isFastDoubleClick(v.getId())) return;
        if (position == adapter.selectedPosition) return;
        adapter.clickListener.onItemClick(sound, position);
    }

    @Override
    public final void onPressStart(Animation animation) {
        adapter.animations.add(animation);
    }
}
