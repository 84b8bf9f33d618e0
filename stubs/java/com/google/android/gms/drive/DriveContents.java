package com.google.android.gms.drive;

import java.io.OutputStream;

/**
 * Stand-in for the Drive API's DriveContents (play-services-drive is not served): the contents of
 * a file opened for writing.
 */
public interface DriveContents {
    OutputStream getOutputStream();
}
