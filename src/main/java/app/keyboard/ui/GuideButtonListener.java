/*
 * Click handler that ignores the clicked view and asks the guide activity to open the input method
 * picker through openInputPicker.
 */
package app.keyboard.ui;

import android.view.View;

final class GuideButtonListener implements View.OnClickListener {
    private final GuideActivity1 activity;

    GuideButtonListener(GuideActivity1 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View unusedView) {
        this.activity.openInputPicker();
    }
}
