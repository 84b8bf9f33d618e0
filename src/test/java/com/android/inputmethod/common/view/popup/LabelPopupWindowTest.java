/*
 * Builds a LabelPopupWindow over a button for code -31 and checks that it is shown at once, with
 * its label's text and measured width. It then checks that changing the code updates the label,
 * and which codes fall outside the label range.
 */
package com.android.inputmethod.common.view.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LabelPopupWindowTest {
    @Test
    public void showsTheEditKeysLabelOverTheAnchor() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Button anchor = new Button(activity);
        activity.setContentView(anchor);

        LabelPopupWindow popup = new LabelPopupWindow(activity, anchor, -31);

        assertTrue(popup.isShowing());
        assertEquals("Paste", popup.label.getText().toString());
        // The popup's width is expected to match the label's measured width.
        assertEquals(popup.label.getMeasuredWidth(), popup.getWidth());
        // updateLabel returns false for the code whose label is already shown, and true once it
        // changes the label, here to Cut all.
        assertFalse(popup.updateLabel(-31, popup.label));
        assertTrue(popup.updateLabel(-34, popup.label));
        assertEquals("Cut all", popup.label.getText().toString());
        // Of the two codes checked, -29 lies within the label range and -35 lies outside it.
        assertFalse(LabelPopupWindow.isOutsideLabelRange(-29));
        assertTrue(LabelPopupWindow.isOutsideLabelRange(-35));
    }
}
