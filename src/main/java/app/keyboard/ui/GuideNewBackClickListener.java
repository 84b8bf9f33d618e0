/*
 * Despite its name, this click handler opens the system input method settings for the guide
 * activity.
 */
package app.keyboard.ui;

import android.view.View;

final class GuideNewBackClickListener implements View.OnClickListener {
    final GuideNewActivity activity;

    GuideNewBackClickListener(GuideNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GuideNewActivity.openInputMethodSettings(activity);
    }
}
