package com.android.inputmethod.common.setting.petgame;

import com.google.android.gms.drive.o;
import com.google.android.gms.tasks.OnSuccessListener;

final class OpenDriveFileListener implements OnSuccessListener<o> {
    private final GoogleDriveBaseActivity activity;

    @Override
    public final void onSuccess(o result) {
        GoogleDriveBaseActivity activity = this.activity;
        if (result.a() > 0) {
            activity.driveClient.openFile(result.b(0).getDriveId().a(), 536870912).b(opened -> activity.processOpenedFile(opened)).addOnSuccessListener(activity, new DriveRefreshListener(activity)).addOnFailureListener(activity, exception -> activity.handleOpenFailure(exception));
        }
    }

    OpenDriveFileListener(GoogleDriveBaseActivity activity) {
        this.activity = activity;
    }
}
