/*
 * Touch handler for built-in typeface tiles. A tap that is not a fast repeat and not on the
 * selected tile goes to onItemSelected, which applies the font without any download. Press
 * animations join the adapter's shared list so they can be cancelled when the view is destroyed.
 */
package app.keyboard.ui.skin.font;

import android.view.View;
import android.view.animation.Animation;

import com.android.inputmethod.common.listener.ScaleTouchHandler;
import com.android.inputmethod.common.utils.ClickUtils;

final class TextItemClickListener extends ScaleTouchHandler {
    final FontAdapter adapter;
    final int position;
    final FontInfo item;

    TextItemClickListener(FontAdapter adapter, int position, FontInfo info) {
        this.adapter = adapter;
        this.position = position;
        this.item = info;
    }

    @Override
    public final void onClick(View v) {
        if (ClickUtils.isFastDoubleClick(v.getId())) return;

        if (adapter.selectedPosition == position) {
            return;
        }

        adapter.listener.onItemSelected(item, position);
    }

    @Override
    public final void onPressStart(Animation ani) {
        adapter.animations.add(ani);
    }
}
