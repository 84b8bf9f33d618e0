/*
 * Calls initDrive on the GoogleDriveBaseActivity it holds when the task it listens to succeeds,
 * and ignores the task's result value.
 */
package com.android.inputmethod.common.setting.petgame;

import com.google.android.gms.tasks.OnSuccessListener;

final class DriveInitListener implements OnSuccessListener<Object> {
    final GoogleDriveBaseActivity activity;

    DriveInitListener(GoogleDriveBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        this.activity.initDrive();
    }
}
