/*
 * Posted from a click, it dismisses the adapter's popup and cancels its long press when run, and
 * skips both if the popup field is null by then.
 */
package com.android.inputmethod.common.quicktext.gif;

final class ItemDismissRunnable implements Runnable {

    private final GifItemListener holder;

    ItemDismissRunnable(final GifItemListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (this.holder.adapter.popup != null) {
            this.holder.adapter.popup.dismiss();
            this.holder.adapter.cancelLongPress();
        }
    }
}
