/*
 * Deletes the first Drive file in a successful metadata query result. The delete's success goes to
 * NoOpSuccessListener, which does nothing, and a failed delete goes to DriveDeleteFailureHandler,
 * which logs it.
 */
package com.android.inputmethod.common.setting.petgame;

import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.MetadataBuffer;
import com.google.android.gms.tasks.OnSuccessListener;

final class DeleteDriveFileListener implements OnSuccessListener<MetadataBuffer> {
    private final GoogleDriveBaseActivity activity;

    @Override
    public final void onSuccess(MetadataBuffer result) {
        DriveFile file = result.get(0).getDriveId().asDriveFile();
        // Both listeners are registered with the activity, so Play services removes them when that
        // activity stops.
        activity.driveClient.delete(file).addOnSuccessListener(activity, new NoOpSuccessListener(activity)).addOnFailureListener(activity, new DriveDeleteFailureHandler(activity));
    }

    DeleteDriveFileListener(GoogleDriveBaseActivity activity) {
        this.activity = activity;
    }
}
