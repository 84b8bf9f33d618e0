/*
 * Touch handler for the adapter's add tile. A click that is not a fast repeat is passed to the
 * adapter's click listener. Each press animation goes into the adapter's shared list so the
 * fragment can cancel it when its view is destroyed.
 */
package keyboard.ui.skin.button;

import android.view.View;
import android.view.animation.Animation;

import com.android.inputmethod.common.listener.ScaleTouchHandler;
import com.android.inputmethod.common.utils.ClickUtils;

final class ButtonAddListener extends ScaleTouchHandler {
    final SkinButtonAdapter adapter;

    ButtonAddListener(SkinButtonAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if(ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        this.adapter.clickListener.onAddClicked();
    }

    @Override
    public final void onPressStart(Animation animation) {
        this.adapter.animations.add(animation);
    }
}
