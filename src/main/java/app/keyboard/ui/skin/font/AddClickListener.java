/*
 * Touch handler for the trailing FONT_ADD tile. A tap that is not a fast repeat calls the
 * listener's onRetry, and each press animation is stored in the adapter's shared list so it can be
 * cancelled later.
 */
package app.keyboard.ui.skin.font;

import android.view.View;
import android.view.animation.Animation;

import com.android.inputmethod.common.listener.ScaleTouchHandler;
import com.android.inputmethod.common.utils.ClickUtils;

final class AddClickListener extends ScaleTouchHandler {
    final FontAdapter adapter;

    AddClickListener(FontAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (ClickUtils.isFastDoubleClick(v.getId())) return;

        adapter.listener.onRetry();
    }

    @Override
    public final void onPressStart(Animation ani) {
        adapter.animations.add(ani);
    }
}
