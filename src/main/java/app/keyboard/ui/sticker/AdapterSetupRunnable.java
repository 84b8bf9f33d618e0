/*
 * Creates the fragment's LocalStickerAdapter and stores it on the fragment. It then posts a
 * TouchHelperAttachRunnable to the activity's UI thread, which binds that adapter to the list.
 */
package app.keyboard.ui.sticker;

import android.support.v7.widget.RecyclerView;

final class AdapterSetupRunnable implements Runnable {
    private final LocalStickerFragment fragment;
    private final RecyclerView recyclerView;

    AdapterSetupRunnable(LocalStickerFragment fragment, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        this.fragment.adapter = this.fragment.new LocalStickerAdapter(this.fragment.getActivity());
        // The adapter field must be set before this post, because the posted runnable reads it
        // both to bind the list and to build the touch helper.
        this.fragment.getActivity().runOnUiThread(new TouchHelperAttachRunnable(this.fragment, this.recyclerView));
    }
}
