/*
 * Forwards a row's drag request to the fragment's ItemTouchHelper. That field must already be set
 * when a drag begins, which TouchHelperAttachRunnable ensures before installing this listener.
 */
package app.keyboard.ui.sticker;

import android.support.v7.widget.RecyclerView;

import app.keyboard.ui.sticker.helper.DragStartListener;

final class DragStarter implements DragStartListener {
    private final LocalStickerFragment fragment;

    DragStarter(LocalStickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void startDrag(RecyclerView.ViewHolder viewHolder) {
        this.fragment.itemTouchHelper.startDrag(viewHolder);
    }
}
