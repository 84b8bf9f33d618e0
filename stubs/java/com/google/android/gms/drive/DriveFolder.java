package com.google.android.gms.drive;

/**
 * Stand-in for the Drive API's DriveFolder (play-services-drive is not served).
 */
public interface DriveFolder extends DriveResource {
}
