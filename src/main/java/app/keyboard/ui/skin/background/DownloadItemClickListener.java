/*
 * Touch handler for the type-9 cell: while the holder's check view is visible a tap opens the rate
 * dialog instead of selecting, otherwise it behaves like a tap on any fetched background.
 */
package app.keyboard.ui.skin.background;

import android.view.View;
import android.view.animation.Animation;

import com.android.inputmethod.common.listener.ScaleTouchHandler;
import com.android.inputmethod.common.utils.ClickUtils;
import com.android.inputmethod.common.utils.themedialog.ThemeDialogs;

final class DownloadItemClickListener extends ScaleTouchHandler {

    final BackgroundAdapter adapter;
    final BackgroundAdapter.BadgedHolder holder;
    final int position;
    final BackgroundItem item;

    DownloadItemClickListener(BackgroundAdapter adapter, BackgroundAdapter.BadgedHolder holder, int position, BackgroundItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        // This test comes before the selected-position test, so even the selected cell opens the
        // dialog while the check view is visible.
        if (holder.check.getVisibility() == View.VISIBLE) {
            ThemeDialogs.showRateDialog(adapter.context);
            return;
        }
        if (position == adapter.selectedPosition) {
            return;
        }
        // The fragment applies the background at once when its file is stored, otherwise it starts
        // a download.
        adapter.listener.onBackgroundSelected(item, position);
    }

    @Override
    public final void onPressStart(Animation animation) {
        adapter.animations.add(animation);
    }
}
