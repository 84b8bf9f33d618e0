/*
 * Handles a failed Drive delete by calling the shared static logDriveFailure; neither the
 * exception nor the stored activity is used.
 */
package com.android.inputmethod.common.setting.petgame;

import com.google.android.gms.tasks.OnFailureListener;

final class DriveDeleteFailureHandler implements OnFailureListener {
    private final GoogleDriveBaseActivity activity;

    DriveDeleteFailureHandler(GoogleDriveBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        GoogleDriveBaseActivity.logDriveFailure();
    }
}
