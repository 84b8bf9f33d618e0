/*
 * Forwards a click on a language row to the activity's onItemClick, using the row position
 * captured when the listener was created.
 */
package keyboard.ui.setting.language;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final LanguageManageActivity.LanguageAdapter adapter;
    final int position;

    @Override
    public final void onClick(final View v) {
        adapter.activity.onItemClick(position);
    }

    ItemClickListener(final LanguageManageActivity.LanguageAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
