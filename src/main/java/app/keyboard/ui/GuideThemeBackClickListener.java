/*
 * Click handler that only sets pendingCheck. The theme guide's repeat listener reads this flag on
 * its next loop.
 */
package app.keyboard.ui;

import android.view.View;

final class GuideThemeBackClickListener implements View.OnClickListener {
    private final GuideThemeActivity activity;

    GuideThemeBackClickListener(GuideThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingCheck = true;
    }
}
