/*
 * Receives check-box changes from the scan list adapter and keeps the activity's clean list in
 * step: checking an entry adds it and unchecking removes it.
 */
package com.android.inputmethod.common.setting.clean;

import com.android.inputmethod.common.setting.clean.adapter.BoostScanRecyclerAdapter;
import com.android.inputmethod.common.setting.clean.bean.AppProcessInfo;

/**
 * 进入扫描界面 加速进程 RecyclerView 接口
 */
final class ProcessSelectionListener implements BoostScanRecyclerAdapter.OnProcessCheckedListener {

    final BoostScanActivity activity;

    ProcessSelectionListener(BoostScanActivity boostScanActivity) {
        this.activity = boostScanActivity;
    }

    /**
     * 根据选中状态加入或移出清理列表
     *
     * @param processInfo AppProcessInfo
     * @param isChecked   checked
     */
    @Override
    public final void onProcessChecked(AppProcessInfo processInfo, boolean isChecked) {
        // Each toggle makes exactly one call, so the clean list follows the latest state the
        // adapter reported for each entry.
        if (!isChecked) {
            activity.removeFromCleanList(processInfo);
        } else {
            activity.addToCleanList(processInfo);
        }
    }
}
