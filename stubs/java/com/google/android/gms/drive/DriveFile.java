package com.google.android.gms.drive;

/**
 * Stand-in for the Drive API's DriveFile (play-services-drive is not served).
 */
public interface DriveFile extends DriveResource {
}
