/*
 * Orders process entries by their memory field, largest first, for sorting the scan list.
 */
package com.android.inputmethod.common.setting.clean;

import com.android.inputmethod.common.setting.clean.bean.AppProcessInfo;

import java.util.Comparator;

/**
 * 按进程内存从大到小排序
 */
final class ProcessMemoryComparator implements Comparator {

    final BoostScanActivity activity;

    ProcessMemoryComparator(BoostScanActivity boostScanActivity) {
        this.activity = boostScanActivity;
    }

    @Override
    public final int compare(Object o, Object t1) {

        AppProcessInfo a = (AppProcessInfo) o;
        AppProcessInfo b = (AppProcessInfo) t1;

        int ret;

        // A negative result puts a earlier: memories of 80 and 20 give -1, so 80 sorts ahead.
        // Equal memories return 0, so a stable sort keeps their existing order.
        if (a.memory > b.memory) {
            ret = -1;
        } else if (a.memory == b.memory) {
            ret = 0;
        } else {
            ret = 1;
        }
        return ret;
    }
}
