/*
 * Handles a click on one preset of the resize panel. With a listener set, it reports the preset's
 * position as the new height, resets the stored keyboard height scale to 1.0, then closes the
 * panel.
 */
package com.android.inputmethod.common.view;

import android.view.View;

import com.android.inputmethod.common.utils.AppPreferences;

public final class ResizeItemClickListener implements View.OnClickListener {

    final ResizeView resizeView;
    final int position;

    public ResizeItemClickListener(ResizeView resizeView, int position) {
        this.resizeView = resizeView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (resizeView.resizeListener != null) {
            resizeView.resizeListener.onHeightChanged(position);
            resizeView.getContext();
            AppPreferences.setKeyboardHeightScale(1.0f);
            resizeView.resizeListener.onClose();
        }
    }
}
