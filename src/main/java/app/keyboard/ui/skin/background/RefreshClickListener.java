/*
 * Touch handler for the type-4 refresh cell that forwards taps, except fast repeats, to
 * onRefreshClick, which removes the cell and calls the refresh layout's k().
 */
package app.keyboard.ui.skin.background;

import android.view.View;
import android.view.animation.Animation;

import com.android.inputmethod.common.listener.ScaleTouchHandler;
import com.android.inputmethod.common.utils.ClickUtils;

final class RefreshClickListener extends ScaleTouchHandler {

    final BackgroundAdapter adapter;

    RefreshClickListener(BackgroundAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        adapter.listener.onRefreshClick();
    }

    @Override
    public final void onPressStart(Animation animation) {
        adapter.animations.add(animation);
    }
}
