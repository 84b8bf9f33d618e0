/*
 * Posted task that ends a hint by calling dismissHint on its owner.
 */
package com.android.inputmethod.common.view.hint;

final class DismissRunnable implements Runnable {
    final HintView owner;

    DismissRunnable(HintView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.dismissHint();
    }
}
