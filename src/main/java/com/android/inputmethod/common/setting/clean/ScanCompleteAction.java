/*
 * Completion callback for the scan stream: once all items have been delivered, it asks the
 * activity to refresh its process list.
 */
package com.android.inputmethod.common.setting.clean;

import io.reactivex.functions.Action;

/**
 * 进入扫描界面 数据 deliver 通知完成时
 */
final class ScanCompleteAction implements Action {

    final BoostScanActivity activity;

    ScanCompleteAction(BoostScanActivity boostScanActivity) {
        this.activity = boostScanActivity;
    }

    @Override
    public final void run() throws Exception {
        activity.refreshProcessList();
    }
}
