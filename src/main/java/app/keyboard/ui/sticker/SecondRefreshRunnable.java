/*
 * Second step posted by ScheduleRefreshConsumer, run at 400 ms: passes the activity's iconFive to
 * floatAndFadeIcon, with the activity as the first argument.
 */
package app.keyboard.ui.sticker;

import android.widget.ImageView;

final class SecondRefreshRunnable implements Runnable {
    final ScheduleRefreshConsumer parent;
    SecondRefreshRunnable(ScheduleRefreshConsumer parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        StickerCategoryActivity a = parent.activity;
        ImageView iconView = a.iconFive;
        this.parent.activity.floatAndFadeIcon(this.parent.activity, iconView);
    }
}
