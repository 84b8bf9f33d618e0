/*
 * Two states a view can be in: expanded or done.
 */
package com.android.inputmethod.common.view.animbutton;

public enum ViewStatus {
    // 扩展状态
    EXPAND_STATUS,
    // 完成状态
    DONE_STATUS
}
