package com.google.android.gms.drive;

/**
 * Stand-in for the Drive API's DriveResource (play-services-drive is not served): a file or
 * folder in Drive.
 */
public interface DriveResource {
}
