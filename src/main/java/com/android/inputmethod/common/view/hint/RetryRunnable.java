/*
 * Posted by startSlide to replay showHint with the last mode and message, unless the hint was
 * dismissed in the meantime.
 */
package com.android.inputmethod.common.view.hint;

final class RetryRunnable implements Runnable {
    final HintView owner;

    RetryRunnable(HintView callbacks) {
        this.owner = callbacks;
    }

    @Override
    public final void run() {
        if (!owner.dismissed) {
            owner.showHint(owner.expanded, owner.message);
        }
    }
}
