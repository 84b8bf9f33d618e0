/*
 * Opens a share dialog on each click; a completed share lets ShareTimeRecorderAlt stamp the share
 * time, and no reward is granted here, unlike the gold list's share task.
 */
package com.android.inputmethod.common.setting.petgame;

import android.view.View;

import com.android.inputmethod.common.setting.petgame.sharedialog.ShareDialog;
import com.android.inputmethod.common.utils.FileImportUtils;

/** 点击分享按钮监听器 */
final class ShareButtonClickListener implements View.OnClickListener {
    private final PetGameActivity activity;

    ShareButtonClickListener(PetGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PetGameActivity petGameActivity = this.activity;
        new ShareDialog(petGameActivity, FileImportUtils.getInstance(),
                new ShareTimeRecorderAlt(petGameActivity)).show();
    }
}
