/*
 * Touch handler for a fetched background cell that asks the listener to select its item, ignoring
 * fast repeats and taps on the cell already selected.
 */
package app.keyboard.ui.skin.background;

import android.view.View;
import android.view.animation.Animation;

import com.android.inputmethod.common.listener.ScaleTouchHandler;
import com.android.inputmethod.common.utils.ClickUtils;

final class ItemSelectListener extends ScaleTouchHandler {

    final BackgroundAdapter adapter;
    final int position;
    final BackgroundItem item;

    ItemSelectListener(BackgroundAdapter adapter, int position, BackgroundItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        // The position is the one captured at bind time, compared against the adapter's current
        // selection.
        if (position == adapter.selectedPosition) {
            return;
        }
        // The fragment selects the cell at once when the file is already stored; otherwise it
        // starts a download.
        adapter.listener.onBackgroundSelected(item, position);
    }

    @Override
    public final void onPressStart(Animation animation) {
        adapter.animations.add(animation);
    }
}
