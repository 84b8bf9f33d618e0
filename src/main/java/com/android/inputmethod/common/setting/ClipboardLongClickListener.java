/*
 * Toggles the action menu of a clipboard row on long press, using the adapter's selectedKey as the
 * single shared record of which entry is selected.
 */
package com.android.inputmethod.common.setting;

import android.view.View;

import com.android.inputmethod.common.utils.ActivityUtils;

final class ClipboardLongClickListener implements View.OnLongClickListener {
    final SettingPageClipboardView.ClipboardAdapter adapter;
    final SettingPageClipboardView.ClipboardViewHolder holder;
    final String text;
    final int position;

    ClipboardLongClickListener(SettingPageClipboardView.ClipboardAdapter clipboardAdapter, SettingPageClipboardView.ClipboardViewHolder hold, String text, int position) {
        this.adapter = clipboardAdapter;
        this.holder = hold;
        this.text = text;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        // A hidden menu means this row is not selected: select it by key and rebind every row,
        // since any other row may have held the previous selection.
        if (this.holder.menuView.getVisibility() == View.GONE) {
            this.adapter.selectedKey = ActivityUtils.toSelectionKey(this.text);
            this.adapter.notifyItemRangeChanged(0, this.adapter.items.size());
        } else {
            this.adapter.selectedKey = null;
            this.adapter.notifyItemChanged(this.position);
        }
        // Returning true consumes the long press.
        return true;
    }
}
