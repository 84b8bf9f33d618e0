/*
 * Forwards an apply-button tap to the adapter's itemClickListener with installStatus true. The
 * listener must already be set, or the tap throws NullPointerException.
 */
package app.keyboard.ui.emoji;

import android.view.View;

import com.android.inputmethod.common.data.PackageInfo;

final class ItemApplyClickListener implements View.OnClickListener {
    final EmojiAdapter adapter;
    final int position;
    final PackageInfo item;

    ItemApplyClickListener(EmojiAdapter adapter, int position, PackageInfo item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        adapter.itemClickListener.onItemSelected(item, true);
    }
}
