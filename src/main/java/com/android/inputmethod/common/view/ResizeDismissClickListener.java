/*
 * Closes the resize panel on click by calling onClose on the owning ResizeView's listener; nothing
 * happens while no listener is set.
 */
package com.android.inputmethod.common.view;

import android.view.View;

public final class ResizeDismissClickListener implements View.OnClickListener {

    final ResizeView resizeView;

    public ResizeDismissClickListener(ResizeView resizeView) {
        this.resizeView = resizeView;
    }

    @Override
    public void onClick(View view) {
        if (resizeView.resizeListener != null) {
            resizeView.resizeListener.onClose();
        }
    }
}
