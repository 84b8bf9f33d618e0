/*
 * Shows a small single-line label for an editing action, such as copy or paste, just above an
 * anchor view. The constructor builds and styles the label, measures it to size the popup, and
 * shows it at once. updateLabel maps an action code to its string and rewrites the text only when
 * it changed.
 */
package com.android.inputmethod.common.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import b.keyboard.R;

import com.android.inputmethod.common.utils.DrawableUtils;
import com.android.inputmethod.common.utils.ScreenUtils;

public final class LabelPopupWindow extends SafePopupWindow {

    public final TextView label;
    private int lastLabelId;

    public LabelPopupWindow(Context context, View anchorView, int labelId) {
        label = new TextView(context);
        updateLabel(labelId, label);
        label.setTextColor(Color.BLACK);
        label.setBackground(DrawableUtils.createRoundedDrawable(Color.WHITE, ScreenUtils.dpToPxFloat(3.0f)));
        label.setGravity(Gravity.CENTER);
        label.setSingleLine();
        label.setTextSize(2, 12.0f);
        final int padding = ScreenUtils.dpToPx(3.0f);
        label.setPadding(padding, padding, padding, padding);
        // Mode 0 is UNSPECIFIED, so the label measures to its natural text size plus padding.
        label.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        final int measuredHeight = label.getMeasuredHeight();
        final int measuredWidth = label.getMeasuredWidth();
        setHeight(measuredHeight);
        setWidth(measuredWidth);
        setContentView(label);
        // The transparent background lets the label's rounded drawable show. The offsets below
        // lift the popup from below the anchor to 5dp above its top; for example, an anchor 100
        // wide and a label 60 wide give an x offset of 20.
        setBackgroundDrawable(new ColorDrawable(0));
        // Centered horizontally above the anchor view
        showAsDropDown(anchorView, Math.round((anchorView.getWidth() - measuredWidth) / 2.0f), -anchorView.getHeight() - measuredHeight - ScreenUtils.dpToPx(5.0f));
    }

    /**
     * Returns true unless the code lies in -34..-29, the range updateLabel maps; for example, -35
     * or -28 gives true.
     */
    public static boolean isOutsideLabelRange(int codePoint) {
        return codePoint > -29 || codePoint < -34;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public boolean updateLabel(int codePoint, TextView label) {
        final int text;
        switch (codePoint) {
            case -34:
                text = R.string.label_cut_all;
                break;
            case -33:
                text = R.string.label_copy_all;
                break;
            case -32:
                text = R.string.label_select_all;
                break;
            case -31:
                text = R.string.label_paste;
                break;
            case -30:
                text = R.string.label_copy;
                break;
            default:
                text = R.string.label_cut;
                break;
        }
        // Returns whether the text changed. Resource ids are nonzero, so the first call always
        // sets the text.
        if (lastLabelId != text) {
            lastLabelId = text;
            label.setText(text);
            return true;
        }
        return false;
    }
}
