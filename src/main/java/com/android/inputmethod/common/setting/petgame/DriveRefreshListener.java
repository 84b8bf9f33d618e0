/*
 * Calls refreshDrive on its activity when a task succeeds, whatever the result;
 * OpenDriveFileListener attaches it after an opened file has been processed.
 */
package com.android.inputmethod.common.setting.petgame;

import com.google.android.gms.tasks.OnSuccessListener;

final class DriveRefreshListener implements OnSuccessListener<Object> {
    private final GoogleDriveBaseActivity activity;

    DriveRefreshListener(GoogleDriveBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        this.activity.refreshDrive();
    }
}
