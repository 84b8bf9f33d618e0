/*
 * Changes the pen thickness when a size option is clicked. The current option is ignored; any
 * other applies sizes[index] to the paint view, stores the index under last_drawboard_size_id and
 * moves the selection highlight.
 */
package com.android.inputmethod.common.setting;

import android.view.View;

import com.android.inputmethod.common.utils.PreferenceStore;

final class DrawboardSizeClickListener implements View.OnClickListener {
    private final SettingPageDrawboardView view;
    private final int index;

    DrawboardSizeClickListener(SettingPageDrawboardView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        SettingPageDrawboardView drawboardView = this.view;
        int i = this.index;
        if (i != drawboardView.sizeIndex) {
            int i2 = drawboardView.sizeIndex;
            drawboardView.sizeIndex = i;
            drawboardView.paintView.setSize(drawboardView.sizes[drawboardView.sizeIndex]);
            PreferenceStore.getInstance().put("last_drawboard_size_id", drawboardView.sizeIndex);
            drawboardView.sizeItems.get(drawboardView.sizeIndex).select();
            // The previous option is unselected only if its index is below the list size.
            if (i2 < drawboardView.sizeItems.size()) {
                drawboardView.sizeItems.get(i2).unselect();
            }
        }
    }
}
