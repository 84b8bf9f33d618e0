/*
 * Touch handler for the type-10 cell: a tap clears the background through the listener and moves
 * the selection to this cell, unless that cell is already selected or the tap is a fast repeat.
 */
package app.keyboard.ui.skin.background;

import android.view.View;
import android.view.animation.Animation;

import com.android.inputmethod.common.listener.ScaleTouchHandler;
import com.android.inputmethod.common.utils.ClickUtils;

final class DefaultItemClickListener extends ScaleTouchHandler {

    final BackgroundAdapter adapter;
    final int position;

    DefaultItemClickListener(BackgroundAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        if (position == adapter.selectedPosition) {
            return;
        }
        // onClearClick runs before the selection moves, and neither happens when this cell is
        // already selected.
        adapter.listener.onClearClick();
        adapter.setSelectedPosition(position);
    }

    @Override
    public final void onPressStart(Animation animation) {
        adapter.animations.add(animation);
    }
}
