/*
 * Forwards a thumbnail tap to the adapter's itemClickListener with installStatus false, which
 * EmojiFragment answers by opening the preview sheet.
 */
package app.keyboard.ui.emoji;

import android.view.View;

import com.android.inputmethod.common.data.PackageInfo;

final class ItemClickListener implements View.OnClickListener {
    final EmojiAdapter adapter;
    final int position;
    final PackageInfo item;

    ItemClickListener(EmojiAdapter adapter, int position, PackageInfo item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        adapter.itemClickListener.onItemSelected(item, false);
    }
}
