/*
 * Click handler that opens the system input method settings, reaching the activity through the
 * start listener that created it.
 */
package app.keyboard.ui;

import android.view.View;

final class GuideThemeRetryClickListener implements View.OnClickListener {
    private final GuideThemeRetryStartListener parent;

    GuideThemeRetryClickListener(GuideThemeRetryStartListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        GuideThemeActivity.openInputMethodSettings(parent.activity);
    }
}
