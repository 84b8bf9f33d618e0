/*
 * Shares one clipboard entry through the system chooser as a plain-text send, then clears the
 * selection and rebinds the row whether or not the chooser started.
 */
package com.android.inputmethod.common.setting;

import android.content.Intent;
import android.view.View;

import b.keyboard.R;

final class ClipboardShareListener implements View.OnClickListener {
    private final SettingPageClipboardView.ClipboardAdapter adapter;
    private final String text;
    private final int position;

    ClipboardShareListener(SettingPageClipboardView.ClipboardAdapter clipboardAdapter, String text, int position) {
        adapter = clipboardAdapter;
        this.text = text;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SettingPageClipboardView.ClipboardAdapter clipboardAdapter = adapter;
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, clipboardAdapter.context.getString(R.string.b0q));
            intent.putExtra(Intent.EXTRA_TEXT, text);
            Intent chooser = Intent.createChooser(intent, clipboardAdapter.context.getString(R.string.b0q));
            // NEW_TASK is required because the adapter's context need not be an Activity, and
            // starting an activity from a non-Activity context without it throws.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            clipboardAdapter.context.startActivity(chooser);
        } catch (Throwable e3) {
            // Any throwable is only logged, so the selection reset below still runs.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e3);
        }
        clipboardAdapter.selectedKey = null;
        clipboardAdapter.notifyItemChanged(position);
    }
}
