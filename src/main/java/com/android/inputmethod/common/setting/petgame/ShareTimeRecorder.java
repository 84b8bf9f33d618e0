/*
 * Stamps lastShareTime when a share completes; the change stays in memory until petData is next
 * saved.
 */
package com.android.inputmethod.common.setting.petgame;

import com.android.inputmethod.common.setting.petgame.sharedialog.ShareDialog;

/** 分享后记录分享时间 */
final class ShareTimeRecorder implements ShareDialog.ShareListener {
    private final PetGameActivity activity;

    ShareTimeRecorder(PetGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShared() {
        activity.petData.lastShareTime = System.currentTimeMillis();
    }
}
