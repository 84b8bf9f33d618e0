/*
 * Deletes one clipboard entry when its delete control is clicked. It clears the selection, removes
 * the item at the position captured when the row was bound, notifies the adapter, and saves a copy
 * of the remaining list to preferences.
 */
package com.android.inputmethod.common.setting;

import android.view.View;

import com.android.inputmethod.common.utils.AppPreferences;

import java.util.ArrayList;

final class ClipboardDeleteListener implements View.OnClickListener {
    private final SettingPageClipboardView.ClipboardAdapter adapter;
    private final int position;

    ClipboardDeleteListener(SettingPageClipboardView.ClipboardAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        SettingPageClipboardView.ClipboardAdapter clipboardAdapter = this.adapter;
        int i = this.position;
        clipboardAdapter.selectedKey = null;
        clipboardAdapter.items.remove(i);
        clipboardAdapter.notifyItemRemoved(i);
        // Rebinds every row from the removed index to the end so their positions shift; with 5
        // items, deleting index 1 gives the range (1, 3).
        clipboardAdapter.notifyItemRangeChanged(i, clipboardAdapter.items.size() - i);
        AppPreferences.setEncryptedClipboard(new ArrayList<String>(clipboardAdapter.items));
    }
}
