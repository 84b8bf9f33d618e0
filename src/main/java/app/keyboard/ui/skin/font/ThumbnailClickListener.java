/*
 * Touch handler for the thumbnail tile. While selectedMark is visible, a tap opens the rate dialog
 * and stops; this check comes first, so it fires even on the selected tile. Otherwise it behaves
 * like a preview tile: a tap that is not a repeat, on an unselected tile, asks the listener to
 * download the font. Press animations go to the adapter's shared list.
 */
package app.keyboard.ui.skin.font;

import android.view.View;
import android.view.animation.Animation;

import com.android.inputmethod.common.listener.ScaleTouchHandler;
import com.android.inputmethod.common.utils.ClickUtils;
import com.android.inputmethod.common.utils.themedialog.ThemeDialogs;

final class ThumbnailClickListener extends ScaleTouchHandler {
    final FontAdapter adapter;
    final FontAdapter.ThumbnailViewHolder holder;
    final int position;
    final FontInfo item;

    ThumbnailClickListener(FontAdapter adapter,
                           FontAdapter.ThumbnailViewHolder holder, int position, FontInfo info) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.item = info;
    }

    @Override
    public final void onClick(View v) {
        if (ClickUtils.isFastDoubleClick(v.getId())) return;

        if (holder.selectedMark.getVisibility() == View.VISIBLE) {
            ThemeDialogs.showRateDialog(adapter.context);
            return;
        }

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
