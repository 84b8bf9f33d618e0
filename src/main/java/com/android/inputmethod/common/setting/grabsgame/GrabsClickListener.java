/*
 * Handles a tap on the grab control, and ignores taps until the activity's ready flag is true. A
 * tap spends one grab from remainingCount, plays the sound, updates the count label and the saved
 * count, then clears ready and refreshes the countdown. With no grabs left, it refills at one grab
 * per 120000 ms elapsed since the stored last-grab time. If that much time has not passed, it
 * shows a toast with the wait left.
 */
package com.android.inputmethod.common.setting.grabsgame;

import android.view.View;
import android.widget.Toast;

import b.keyboard.R;

import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

final class GrabsClickListener implements View.OnClickListener {
    final GrabsActivity activity;

    GrabsClickListener(GrabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        long lastTime;
        String countString;
        if (activity.ready) {
            if (activity.remainingCount > 0) {
                activity.playGrabsSound();
                // The refill clock is stamped with the current time only when the count is exactly
                // 10 before spending.
                if (activity.remainingCount == 10) {
                    AppPreferences.setGrabsLastTime(System.currentTimeMillis());
                    AppPreferences.getGrabsLastTime();
                }
                activity.remainingCount = activity.remainingCount - 1;
                countString = activity.getResources().getText(R.string.grabs_count) + String.valueOf(activity.remainingCount);
                activity.countText.setText(countString);
                AppPreferences.setGrabsNum(activity.remainingCount);

                // Clearing ready blocks further taps until it is set true again, which
                // StartSwingListener does when its animation ends.
                activity.ready = false;
                activity.refreshCountdown();
            } else {
                lastTime = AppPreferences.getGrabsLastTime();
                // Despite its name, remaining is the time elapsed since the last grab. For
                // example, 300000 ms elapsed gives minus = 180000, so refilling goes ahead. At
                // exactly 120000 ms, minus is 0 and the toast path runs instead.
                long remaining = System.currentTimeMillis() - lastTime;
                long minus = remaining - 120000;
                if (minus > 0) { // есть доступный объект
                    activity.playGrabsSound();
                    // Continuing the example, 300000 / 120000 gives 2 grabs. One is spent at once,
                    // leaving 1, and the clock restarts from now.
                    activity.remainingCount = (int) (remaining / 120000);
                    AppPreferences.setGrabsLastTime(System.currentTimeMillis());
                    activity.remainingCount = activity.remainingCount - 1;
                    countString = activity.getResources().getText(R.string.grabs_count) + String.valueOf(activity.remainingCount);
                    activity.countText.setText(countString);
                    AppPreferences.setGrabsNum(activity.remainingCount);
                    activity.ready = false;
                    activity.refreshCountdown();
                } else {
                    // With 45000 ms elapsed, the toast formats 120000 - 45000 = 75000 ms as 01:15.
                    // The UTC zone keeps the local offset out of the minute and second fields.
                    SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date date = new Date(120000 - remaining);
                    ToastUtils.makeText(activity, activity.getString(R.string.grabs_wait_time, format.format(date)), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
