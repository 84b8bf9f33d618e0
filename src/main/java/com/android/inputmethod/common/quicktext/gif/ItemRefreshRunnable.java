/*
 * Posted after a click while the adapter is repeating; when run, it calls the adapter's refresh.
 */
package com.android.inputmethod.common.quicktext.gif;

final class ItemRefreshRunnable implements Runnable {

    private final GifItemListener holder;

    ItemRefreshRunnable(final GifItemListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.adapter.refresh();
    }

}
