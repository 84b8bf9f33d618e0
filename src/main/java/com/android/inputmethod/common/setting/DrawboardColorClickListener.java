/*
 * Switches the drawing board's pen color when a swatch is clicked: it persists the chosen index,
 * applies the color to the paint view, moves the selection highlight and restrokes every size
 * preview.
 */
package com.android.inputmethod.common.setting;

import android.view.View;

import com.android.inputmethod.common.utils.PreferenceStore;

final class DrawboardColorClickListener implements View.OnClickListener {
    private final SettingPageDrawboardView view;
    private final int index;

    DrawboardColorClickListener(SettingPageDrawboardView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        SettingPageDrawboardView drawboardView = this.view;
        int i = this.index;
        // Clicking the color that is already chosen does nothing.
        if (i != drawboardView.colorIndex) {
            int i2 = drawboardView.colorIndex;
            drawboardView.colorIndex = i;
            PreferenceStore.getInstance().put("last_drawboard_color_id", drawboardView.colorIndex);
            drawboardView.paintView.setColor(drawboardView.colors[drawboardView.colorIndex]);
            drawboardView.colorItems.get(drawboardView.colorIndex).select();
            // The previous swatch is unselected only when its index is below the list size.
            if (i2 < drawboardView.colorItems.size()) {
                drawboardView.colorItems.get(i2).unselect();
            }
            // Repaint the size previews in the new color
            for (SettingPageDrawboardView.PageGridModel pageGridModel : drawboardView.sizeItems) {
                if (pageGridModel.outerShape != null) {
                    // The outer ring's stroke is half the size and the inner one a third, with
                    // integer division: size 10 gives 5 and 3.
                    pageGridModel.outerShape.setStroke(pageGridModel.size / 2, pageGridModel.getStrokeColor(pageGridModel.state));
                }
                if (pageGridModel.innerShape != null) {
                    pageGridModel.innerShape.setStroke(pageGridModel.size / 3, pageGridModel.getStrokeColor(pageGridModel.state));
                }
            }
        }
    }
}
