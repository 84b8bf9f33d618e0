/*
 * Pastes a clipboard entry by passing its text to the IME's text input, then clears the adapter's
 * selection and rebinds only the clicked row at its bound position.
 */
package com.android.inputmethod.common.setting;

import android.view.View;

final class ClipboardPasteListener implements View.OnClickListener {
    final SettingPageClipboardView.ClipboardAdapter adapter;
    final String text;
    final int position;

    ClipboardPasteListener(SettingPageClipboardView.ClipboardAdapter clipboardAdapter, String text, int position) {
        this.adapter = clipboardAdapter;
        this.text = text;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.latinIME.onTextInput(this.text);
        this.adapter.selectedKey = null;
        this.adapter.notifyItemChanged(this.position);
    }
}
