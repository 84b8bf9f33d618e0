/*
 * Touch handler for a corner-radius tile (type 2). A click applies the tile's radius to the inner
 * layer of every style tile (type 8). It then reports the chosen corner with the pressed style to
 * the listener and moves the check mark to this tile.
 */
package keyboard.ui.skin.button;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.Animation;

import com.android.inputmethod.common.listener.ScaleTouchHandler;
import com.android.inputmethod.common.utils.ClickUtils;

import java.util.Iterator;

final class CornerSelectListener extends ScaleTouchHandler {
    final int position;
    final SkinButtonItem item;
    final SkinButtonAdapter adapter;

    CornerSelectListener(SkinButtonAdapter adapter, int position, SkinButtonItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if(ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        // Clicking the tile that is already checked changes nothing.
        if(this.adapter.checkedPosition == this.position) {
            return;
        }

        float radius = this.item.cornerRadius;
        // Locks the same list that the fragment fills and updateSelectedColor walks, so the style
        // drawables are not changed while the list is being modified.
        synchronized (adapter.items) {
            // A radius of 0 or more rounds the inner face and makes it opaque. The -1 entry, drawn
            // as the dashed tile, hides the face with alpha 0.
            if(radius >= 0.0F) {
                Iterator<SkinButtonItem> iterator = adapter.items.iterator();

                while(iterator.hasNext()) {
                    SkinButtonItem current = iterator.next();
                    if(current.type == 8) {
                        GradientDrawable inner = current.getInnerDrawable();
                        inner.setCornerRadius(radius);
                        inner.setAlpha(255);
                    }
                }
            } else {
                Iterator<SkinButtonItem> iterator = adapter.items.iterator();

                while(iterator.hasNext()) {
                    SkinButtonItem current = iterator.next();
                    if(current.type == 8) {
                        current.getInnerDrawable().setAlpha(0);
                    }
                }
            }
        }

        // Nothing is reported and the check does not move until a style tile is pressed. The
        // adapter sets pressedPosition on the first bind of the style tile with index 0.
        if(this.adapter.pressedPosition >= 0) {
            this.adapter.clickListener.onItemChanged(this.item, this.adapter.getItem(this.adapter.pressedPosition));
            SkinButtonAdapter target = this.adapter;
            int newPosition = this.position;
            int oldPosition = target.checkedPosition;
            // Both the new and the old positions are rebound so that only their overlays are
            // redrawn. An old value of -1 means there is no earlier check to clear.
            target.checkedPosition = newPosition;
            target.notifyItemChanged(target.checkedPosition);
            if(oldPosition != -1) {
                target.notifyItemChanged(oldPosition);
            }

        }
    }

    @Override
    public final void onPressStart(Animation animation) {
        this.adapter.animations.add(animation);
    }
}
