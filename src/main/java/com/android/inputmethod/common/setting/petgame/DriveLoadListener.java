/*
 * Calls loadDriveData on the activity it holds when the task it is attached to succeeds; the
 * result value is discarded.
 */
package com.android.inputmethod.common.setting.petgame;

import com.google.android.gms.tasks.OnSuccessListener;

final class DriveLoadListener implements OnSuccessListener<Object> {
    private final GoogleDriveBaseActivity activity;

    DriveLoadListener(GoogleDriveBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        this.activity.loadDriveData();
    }
}
