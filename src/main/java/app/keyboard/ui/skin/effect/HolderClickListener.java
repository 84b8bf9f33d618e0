/*
 * Handles taps on the locked tile of the first page.
 */
package app.keyboard.ui.skin.effect;

import android.view.View;
import android.view.animation.Animation;

import com.android.inputmethod.common.listener.ScaleTouchHandler;
import com.android.inputmethod.common.utils.ClickUtils;
import com.android.inputmethod.common.utils.themedialog.ThemeDialogs;

final class HolderClickListener extends ScaleTouchHandler {

    private final EffectItem item;
    private final int position;
    private final EffectAdapter adapter;
    private final EffectAdapter.ItemHolder holder;

    HolderClickListener(EffectAdapter adapter, EffectAdapter.ItemHolder holder, int position, EffectItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        // While the download icon is visible, a tap opens the rate dialog instead of choosing the
        // effect. Otherwise it behaves like EffectItemListener and skips fast repeats and the
        // selected tile.
        if (holder.downloadIcon.getVisibility() == View.VISIBLE) {
            ThemeDialogs.showRateDialog(adapter.context);
            return;
        }

        if (position == adapter.selectedIndex) {
            return;
        }
        adapter.clickListener.onItemClick(item, position);
    }

    @Override
    public void onPressStart(Animation animation) {
        // Kept in the shared list so onDestroy can cancel it.
        adapter.animations.add(animation);
    }
}
