/*
 * Pairs a file with an int index in public mutable fields set by the constructor.
 */
package com.android.inputmethod.common.listener.event;

import java.io.File;

public final class FileIndexEvent {
    public File file;

    public int index;


    public FileIndexEvent(File file, int index) {
        this.file = file;
        this.index = index;
    }
}
