/*
 * Task that starts the process scan and then the scan animation, in that order, on whichever
 * thread runs it.
 */
package com.android.inputmethod.common.setting.clean;

/**
 * 进入扫描界面 - 开始扫描
 */
final class ScanRunnable implements Runnable {

    final BoostScanActivity activity;

    ScanRunnable(BoostScanActivity boostScanActivity) {
        this.activity = boostScanActivity;
    }

    @Override
    public final void run() {
        activity.startScan();
        activity.startScanAnimation();
    }
}
