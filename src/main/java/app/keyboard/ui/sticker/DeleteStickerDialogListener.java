/*
 * Confirm handler of a delete dialog for the sticker at a fixed position in LocalStickerFragment's
 * file list.
 */
package app.keyboard.ui.sticker;

import android.content.DialogInterface;

import java.io.File;

final class DeleteStickerDialogListener implements DialogInterface.OnClickListener {
    private final LocalStickerFragment fragment;
    private final int position;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int pos = this.position;
        LocalStickerFragment.LocalStickerAdapter adapter = fragment.adapter;
        File file = adapter.files.get(pos);
        // The entry leaves the list only when StickerFiles.restoreToCache reports success; on
        // failure the list is untouched.
        if (StickerFiles.restoreToCache(file, file.getName())) {
            adapter.files.remove(pos);
            adapter.notifyItemRemoved(pos);
            // Later items shift down one, so pos to the new end is rebound; e.g. 5 files, delete
            // at 1: range (1, 3).
            adapter.notifyItemRangeChanged(pos, adapter.files.size() - pos);
        }
    }

    DeleteStickerDialogListener(LocalStickerFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
}
