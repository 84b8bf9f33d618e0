/*
 * Runs on the UI thread, posted by AdapterSetupRunnable. It binds the fragment's adapter to the
 * list, builds and attaches an ItemTouchHelper around that adapter with
 * SimpleItemTouchHelperCallback, and then gives the adapter a DragStarter.
 */
package app.keyboard.ui.sticker;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import app.keyboard.ui.sticker.helper.SimpleItemTouchHelperCallback;

final class TouchHelperAttachRunnable implements Runnable {
    private final LocalStickerFragment fragment;
    private final RecyclerView recyclerView;

    TouchHelperAttachRunnable(LocalStickerFragment fragment, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        this.recyclerView.setAdapter(this.fragment.adapter);
        // itemTouchHelper is stored on the fragment before the DragStarter is installed, because
        // DragStarter reads that field whenever a drag starts.
        this.fragment.itemTouchHelper = new ItemTouchHelper(new SimpleItemTouchHelperCallback(this.fragment.adapter));
        this.fragment.itemTouchHelper.attachToRecyclerView(this.recyclerView);
        this.fragment.adapter.setOnStartDragListener(new DragStarter(this.fragment));
    }
}
