/*
 * Posted step that swaps the expanded-mode icon to its final image 300 ms after the ripple starts.
 */
package com.android.inputmethod.common.view.hint;

import android.support.v4.content.ContextCompat;

import b.keyboard.R;

final class IconRunnable implements Runnable {
    final HintView owner;

    IconRunnable(HintView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // final hint icon.
        owner.iconView.setImageDrawable(ContextCompat.getDrawable(owner.context, R.drawable.vg));
    }
}
