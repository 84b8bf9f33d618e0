/*
 * Types a clipboard entry into the editor through the IME's text input when its row is clicked,
 * then clears the selected key and rebinds only that row.
 */
package com.android.inputmethod.common.setting;

import android.view.View;

final class ClipboardInputListener implements View.OnClickListener {
    final SettingPageClipboardView.ClipboardAdapter adapter;
    final String text;
    final int position;

    ClipboardInputListener(SettingPageClipboardView.ClipboardAdapter clipboardAdapter, String text, int position) {
        adapter = clipboardAdapter;
        this.text = text;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.latinIME.onTextInput(text);
        adapter.selectedKey = null;
        adapter.notifyItemChanged(this.position);
    }
}
