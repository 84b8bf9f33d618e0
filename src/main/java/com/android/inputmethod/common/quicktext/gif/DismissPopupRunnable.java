/*
 * When run, dismisses the adapter's popup and cancels its long press, and does nothing if the
 * popup field is null at that moment.
 */
package com.android.inputmethod.common.quicktext.gif;

final class DismissPopupRunnable implements Runnable {

    private final GifItemListener holder;

    DismissPopupRunnable(final GifItemListener holder) {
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
