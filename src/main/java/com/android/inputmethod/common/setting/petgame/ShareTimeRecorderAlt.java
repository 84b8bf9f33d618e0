/*
 * Stamps lastShareTime for the share button's dialog; the new value stays in memory, and isNewDay
 * compares against it.
 */
package com.android.inputmethod.common.setting.petgame;

import com.android.inputmethod.common.setting.petgame.sharedialog.ShareDialog;

/**
 * 分享后记录分享时间（分享按钮使用）
 */
final class ShareTimeRecorderAlt implements ShareDialog.ShareListener {
    private final PetGameActivity activity;

    ShareTimeRecorderAlt(PetGameActivity activity) {
        this.activity = activity;
    }

    @Override public final void onShared() {
        activity.petData.lastShareTime = System.currentTimeMillis();
    }
}
