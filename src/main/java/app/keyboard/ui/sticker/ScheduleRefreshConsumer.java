/*
 * For each value emitted, unless the activity is idle, posts three staggered steps to the
 * activity's handler at 0, 400 and 800 ms, each passing one icon to floatAndFadeIcon.
 */
package app.keyboard.ui.sticker;

import android.support.annotation.NonNull;

final class ScheduleRefreshConsumer implements io.reactivex.functions.Consumer {
    final StickerCategoryActivity activity;
    ScheduleRefreshConsumer(StickerCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(@NonNull Object object) throws Exception {
        if (!activity.isIdle) {
            activity.handler.postDelayed(new FirstRefreshRunnable(this), 0);
            activity.handler.postDelayed(new SecondRefreshRunnable(this), 400);
            activity.handler.postDelayed(new ThirdRefreshRunnable(this), 800);
        }
    }
}
