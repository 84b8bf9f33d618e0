/*
 * Reports a failed Drive task through the static GoogleDriveBaseActivity.logDriveFailure and
 * ignores the exception; its code matches DriveDeleteFailureHandler.
 */
package com.android.inputmethod.common.setting.petgame;

import com.google.android.gms.tasks.OnFailureListener;

final class DriveFailureHandler implements OnFailureListener {
    private final GoogleDriveBaseActivity activity;

    DriveFailureHandler(GoogleDriveBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        GoogleDriveBaseActivity.logDriveFailure();
    }
}
