package com.android.inputmethod.common.setting.petgame;

import com.google.android.gms.drive.o;
import com.google.android.gms.tasks.OnSuccessListener;

final class DeleteDriveFileListener implements OnSuccessListener<o> {
    private final GoogleDriveBaseActivity activity;

    @Override
    public final void onSuccess(o result) {
        GoogleDriveBaseActivity activity = this.activity;
        com.google.android.gms.drive.g file = result.b(0).getDriveId().a();
        activity.driveClient.delete(file).addOnSuccessListener(activity, new NoOpSuccessListener(activity)).addOnFailureListener(activity, new DriveDeleteFailureHandler(activity));
    }

    DeleteDriveFileListener(GoogleDriveBaseActivity activity) {
        this.activity = activity;
    }
}
