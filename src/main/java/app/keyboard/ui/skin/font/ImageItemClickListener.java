/*
 * Touch handler for preview tiles. A tap that is not a fast repeat and not on the already selected
 * tile asks the listener to download the font, which selects it only once the file exists. Press
 * animations join the adapter's shared list.
 */
package app.keyboard.ui.skin.font;

import android.view.View;
import android.view.animation.Animation;

import com.android.inputmethod.common.listener.ScaleTouchHandler;
import com.android.inputmethod.common.utils.ClickUtils;

final class ImageItemClickListener extends ScaleTouchHandler {
    final FontAdapter adapter;
    final int position;
    final FontInfo item;

    ImageItemClickListener(FontAdapter adapter, int position, FontInfo info) {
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

        adapter.listener.onItemDownload(item, position);
    }

    @Override
    public final void onPressStart(Animation ani) {
        adapter.animations.add(ani);
    }
}
