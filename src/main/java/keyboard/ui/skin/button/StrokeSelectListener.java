/*
 * Touch handler for a style tile (type 8). A click that is not a fast repeat and not on the
 * pressed tile reports the checked corner and this style to the listener. It then moves
 * pressedPosition and rebinds the old and new tiles.
 */
package keyboard.ui.skin.button;

import android.view.View;
import android.view.animation.Animation;

import com.android.inputmethod.common.listener.ScaleTouchHandler;
import com.android.inputmethod.common.utils.ClickUtils;

final class StrokeSelectListener extends ScaleTouchHandler {
    final int position;
    final SkinButtonItem item;
    final SkinButtonAdapter adapter;

    StrokeSelectListener(SkinButtonAdapter adapter, int position, SkinButtonItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if(ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        if(this.adapter.pressedPosition == this.position) {
            return;
        }

        // Nothing happens until a corner tile is checked, which the adapter does when it binds the
        // index 2 corner tile.
        if(this.adapter.checkedPosition >= 0) {
            this.adapter.clickListener.onItemChanged(this.adapter.getItem(this.adapter.checkedPosition), this.item);
            SkinButtonAdapter target = this.adapter;
            int newPosition = this.position;
            int oldPosition = target.pressedPosition;
            target.pressedPosition = newPosition;
            target.notifyItemChanged(target.pressedPosition);
            if(oldPosition != -1) {
                target.notifyItemChanged(oldPosition);
            }

        }
    }

    @Override
    public final void onPressStart(Animation animation) {
        // Press animations go to the fragment's shared list, which onDestroyView cancels.
        this.adapter.animations.add(animation);
    }
}
