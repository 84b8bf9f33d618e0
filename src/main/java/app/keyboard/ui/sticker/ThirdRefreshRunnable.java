/*
 * Last of the three steps from ScheduleRefreshConsumer, run at 800 ms: passes the activity's
 * iconSix to floatAndFadeIcon.
 */
package app.keyboard.ui.sticker;

import android.widget.ImageView;

final class ThirdRefreshRunnable implements Runnable {
    final ScheduleRefreshConsumer parent;
    ThirdRefreshRunnable(ScheduleRefreshConsumer parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        StickerCategoryActivity a = this.parent.activity;
        ImageView iconView = a.iconSix;
        this.parent.activity.floatAndFadeIcon(this.parent.activity, iconView);
    }
}
