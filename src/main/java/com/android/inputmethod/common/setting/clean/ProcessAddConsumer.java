/*
 * Collects the process entries emitted by the scan stream into the activity's shared
 * scannedProcesses list and drops any whose process name is already present.
 */
package com.android.inputmethod.common.setting.clean;

import com.android.inputmethod.common.setting.clean.bean.AppProcessInfo;

import io.reactivex.functions.Consumer;

/**
 * 进入扫描界面 加速进程 (同名进程不重复加入)
 */
final class ProcessAddConsumer implements Consumer<AppProcessInfo> {

    final BoostScanActivity activity;

    ProcessAddConsumer(BoostScanActivity boostScanActivity) {
        this.activity = boostScanActivity;
    }


    @Override
    public final void accept(AppProcessInfo processInfo) throws Exception {
        boolean isExist = false;

        // This is a linear search for each item, so adding n processes costs O(n²) comparisons;
        // equals is called on the stored name, so a stored entry with a null processName throws.
        for (int i = 0; i < activity.scannedProcesses.size(); i++) {
            if (activity.scannedProcesses.get(i).processName
                    .equals(
                            processInfo.processName)) {
                isExist = true;
                break;
            }
        }

        if (!isExist) {
            activity.scannedProcesses.add(processInfo);
        }
    }
}
