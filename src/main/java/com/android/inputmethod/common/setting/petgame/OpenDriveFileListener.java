/*
 * Opens the first file found by a Drive metadata query and passes the opened result to
 * processOpenedFile. When that chained task succeeds the activity is refreshed, and a failure
 * anywhere in the chain goes to handleOpenFailure.
 */
package com.android.inputmethod.common.setting.petgame;

import com.google.android.gms.drive.MetadataBuffer;
import com.google.android.gms.tasks.OnSuccessListener;

final class OpenDriveFileListener implements OnSuccessListener<MetadataBuffer> {
    private final GoogleDriveBaseActivity activity;

    @Override
    public final void onSuccess(MetadataBuffer result) {
        // An empty result skips the whole chain, so nothing is opened and no listener runs.
        if (result.getCount() > 0) {
            activity.driveClient.openFile(result.get(0).getDriveId().asDriveFile(), 536870912).continueWithTask(opened -> activity.processOpenedFile(opened)).addOnSuccessListener(activity, new DriveRefreshListener(activity)).addOnFailureListener(activity, exception -> activity.handleOpenFailure(exception));
        }
    }

    OpenDriveFileListener(GoogleDriveBaseActivity activity) {
        this.activity = activity;
    }
}
