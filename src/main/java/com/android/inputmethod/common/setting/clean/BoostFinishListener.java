/*
 * Runs when the list item animator reports that its animation has ended. It kills the background
 * processes of every checked entry, then turns the freed byte count into megabytes and a
 * percentage of total memory. It opens the result screen with both values as extras and closes the
 * scan screen. A failure while killing processes is reported and does not stop the navigation.
 */
package com.android.inputmethod.common.setting.clean;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.setting.clean.bean.AppProcessInfo;
import com.android.inputmethod.common.setting.clean.recyclerview.ItemAnimatorInOutForVirus;
import com.android.inputmethod.common.setting.clean.util.MemoryUtils;
import com.android.inputmethod.common.utils.ErrorReporter;

/**
 * 加速列表动画结束回调: 结束选中进程并打开结果页
 */
final class BoostFinishListener implements ItemAnimatorInOutForVirus.OnAnimationEndListener {

    final BoostScanActivity activity;

    BoostFinishListener(BoostScanActivity boostScanActivity) {
        this.activity = boostScanActivity;
    }

    @Override
    public final void onAnimationEnd() {
        Intent i = new Intent(activity, BoostResultActivity.class);

        // Converts bytes to whole megabytes, truncated: 157286400 bytes / 1024 / 1024 gives 150.
        int process = (int) (activity.releasedMemory / 1024f / 1024f);

        new StringBuilder().append(process).append(">>>>").append(activity.releasedMemory);

        try {
            // A null or empty list is skipped. Only checked entries with a non-empty package name
            // are killed.
            if (activity.boostProcessList != null && activity.boostProcessList.size() != 0) {
                for (AppProcessInfo next : activity.boostProcessList) {
                    if (next.checked) {
                        String packageName = next.packageName;

                        if (packageName != null && !packageName.isEmpty()) {
                            ActivityManager mAm = (ActivityManager) AnyApplication.getInstance()
                                    .getSystemService(Context.ACTIVITY_SERVICE);
                            if (mAm != null) {
                                mAm.killBackgroundProcesses(packageName);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception skips the remaining kills but is only reported, so the result screen
            // still opens.
            ErrorReporter.report(e);
        }

        i.putExtra("releasedMemory", process);
        // Float division keeps a small fraction from truncating to zero, so both values must share
        // a unit: 150 freed of 3000 total gives a ratio of 0.05 and a rate of 5. A zero total
        // gives Infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
        float ratio = (float) activity.releasedMemory / MemoryUtils.getTotalMemory();
        int rate = (int) (100f * ratio);

        new StringBuilder().append(activity.releasedMemory).append("||").append(MemoryUtils.getTotalMemory());

        new StringBuilder().append(ratio).append("||").append(rate);

        i.putExtra("releasedPercent", rate);
        activity.startActivity(i);

        // Finishing removes the scan screen, so going back from the result does not return to it.
        activity.finish();
    }
}
