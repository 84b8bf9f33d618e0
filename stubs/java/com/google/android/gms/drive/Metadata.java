package com.google.android.gms.drive;

/**
 * Stand-in for the Drive API's Metadata (play-services-drive is not served): what a listing says
 * about one resource.
 */
public final class Metadata {
    private final DriveId driveId;

    public Metadata(DriveId driveId) {
        this.driveId = driveId;
    }

    public DriveId getDriveId() {
        return driveId;
    }
}
