package com.google.android.gms.drive;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the Drive API's DriveResourceClient (play-services-drive is not served). No Drive
 * service backs this build, so every call fails with SIGN_IN_REQUIRED, as Drive answers a client
 * whose account is not signed in; the callers' failure listeners then run.
 */
public final class DriveResourceClient {
    DriveResourceClient() {
    }

    private static <T> Task<T> notSignedIn() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }

    public Task<DriveFolder> getAppFolder() {
        return notSignedIn();
    }

    public Task<MetadataBuffer> listChildren(DriveFolder folder) {
        return notSignedIn();
    }

    public Task<DriveContents> createContents() {
        return notSignedIn();
    }

    public Task<DriveFile> createFile(DriveFolder folder, MetadataChangeSet changeSet, DriveContents contents) {
        return notSignedIn();
    }

    public Task<DriveContents> openFile(DriveFile file, int openMode) {
        return notSignedIn();
    }

    public Task<Void> commitContents(DriveContents contents, MetadataChangeSet changeSet) {
        return notSignedIn();
    }

    public Task<Void> delete(DriveResource resource) {
        return notSignedIn();
    }
}
