/*
 * Click handler that opens the input method picker, reaching the activity through the start
 * listener that created it.
 */
package app.keyboard.ui;

import android.view.View;

final class GuideThemeButtonRetryClickListener implements View.OnClickListener {
    private final GuideThemeButtonStartListener parent;

    GuideThemeButtonRetryClickListener(GuideThemeButtonStartListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        GuideThemeActivity.openInputMethodPicker(parent.activity);
    }
}
