/*
 * Notified when a PackageInfo item is selected or deselected, along with the new state.
 */
package com.android.inputmethod.common.listener;

import com.android.inputmethod.common.data.PackageInfo;

public interface ItemSelectListener {
    void onItemSelected(PackageInfo info, boolean selected);
}
