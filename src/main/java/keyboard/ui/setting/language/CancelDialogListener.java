/*
 * Dialog click handler whose onClick does nothing, so choosing it leaves the language lists and
 * stored preferences unchanged.
 */
package keyboard.ui.setting.language;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final LanguageManageActivity.LanguageAdapter adapter;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

    CancelDialogListener(final LanguageManageActivity.LanguageAdapter adapter) {
        this.adapter = adapter;
    }
}
