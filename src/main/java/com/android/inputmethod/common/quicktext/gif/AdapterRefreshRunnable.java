/*
 * Calls refresh on the adapter held by the given item listener each time it runs, for posting to a
 * handler.
 */
package com.android.inputmethod.common.quicktext.gif;

final class AdapterRefreshRunnable implements Runnable {

    private final GifItemListener holder;

    AdapterRefreshRunnable(final GifItemListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.adapter.refresh();
    }

}
