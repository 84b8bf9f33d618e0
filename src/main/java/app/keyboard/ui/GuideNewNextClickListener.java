/*
 * Click handler that shows the system input method picker through a static helper on the guide
 * activity.
 */
package app.keyboard.ui;

import android.view.View;

final class GuideNewNextClickListener implements View.OnClickListener {
    final GuideNewActivity activity;

    GuideNewNextClickListener(GuideNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GuideNewActivity.openInputMethodPicker(activity);
    }
}
