package com.google.android.gms.drive;

/**
 * Stand-in for the Drive API's DriveId (play-services-drive is not served): the id of a resource
 * in Drive, seen as a file.
 */
public final class DriveId {
    private final String resourceId;

    public DriveId(String resourceId) {
        this.resourceId = resourceId;
    }

    public DriveFile asDriveFile() {
        return new DriveFile() {
            @Override
            public String toString() {
                return resourceId;
            }
        };
    }
}
