/*
 * First of three steps posted by ScheduleRefreshConsumer, run at 0 ms: passes the activity's
 * iconFarLeft to floatAndFadeIcon.
 */
package app.keyboard.ui.sticker;

import android.widget.ImageView;

final class FirstRefreshRunnable implements Runnable {
    final ScheduleRefreshConsumer parent;
    FirstRefreshRunnable(ScheduleRefreshConsumer parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        StickerCategoryActivity a = parent.activity;
        ImageView iconView = a.iconFarLeft;
        this.parent.activity.floatAndFadeIcon(this.parent.activity, iconView);
    }
}
