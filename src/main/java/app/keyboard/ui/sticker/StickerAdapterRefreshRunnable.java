/*
 * Refreshes the sticker fragment's adapter after a load attempt. On failure it seeds an empty list
 * with one placeholder item and asks the error row to retry. On success it stops the error row's
 * animation. Both paths then notify the adapter so the list redraws.
 */
package app.keyboard.ui.sticker;

import android.os.Build;

final class StickerAdapterRefreshRunnable implements Runnable {
    private final StickerFragment fragment;

    /**
     * Set to true when the load succeeded; it picks which of the two branches run() takes.
     */
    private final boolean loaded;

    StickerAdapterRefreshRunnable(StickerFragment f, boolean l) {
        fragment = f;
        loaded = l;
    }

    @Override
    public final void run() {
        StickerFragment f = fragment;
        if (!loaded) {
            StickerAdapter adapter = f.adapter;
            if (Build.VERSION.SDK_INT >= 21) {
                // The lock makes the empty check and the add one step, so repeated failures never
                // add a second type 7 item; this seeding runs only on API 21 and above.
                synchronized (adapter.items) {
                    if (adapter.items.isEmpty()) {
                        StickerItem item = new StickerItem();
                        item.type = 7;
                        adapter.items.add(item);
                    }
                }
            }
            StickerAdapter adapter2 = f.adapter;
            // The error row holder may be null, so both branches check it before use.
            if (adapter2.loadErrorViewHolder != null) {
                adapter2.loadErrorViewHolder.scheduleRetry();
            }
        } else {
            StickerAdapter adapter3 = f.adapter;
            if (adapter3.loadErrorViewHolder != null) {
                adapter3.loadErrorViewHolder.animationView.cancelAnimation();
            }
        }
        f.adapter.notifyDataSetChanged();
    }
}
