/*
 * Click handler for the next button that opens the input method picker, reaching the activity
 * through the listener that created it.
 */
package app.keyboard.ui;

import android.view.View;

final class GuideThemeButtonClickListener implements View.OnClickListener {
    private final GuideThemeButtonShowListener parent;

    GuideThemeButtonClickListener(GuideThemeButtonShowListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        GuideThemeActivity.openInputMethodPicker(parent.activity);
    }
}
