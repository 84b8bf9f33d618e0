/*
 * Consumer that ignores the emitted value and refreshes the activity's process list on every
 * emission, so any stream can use it as a refresh trigger.
 */
package com.android.inputmethod.common.setting.clean;

import io.reactivex.functions.Consumer;

/**
 * 进入扫描界面 刷新进程列表
 */
final class ScanRefreshConsumer implements Consumer {

    final BoostScanActivity activity;

    ScanRefreshConsumer(BoostScanActivity boostScanActivity) {
        this.activity = boostScanActivity;
    }

    @Override
    public final void accept(Object o) throws Exception {
        activity.refreshProcessList();
    }
}
