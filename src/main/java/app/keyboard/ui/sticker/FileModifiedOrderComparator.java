/*
 * Compares two File objects by last-modified time, so a sort puts the oldest first; non-File
 * arguments throw ClassCastException.
 */
package app.keyboard.ui.sticker;

import java.io.File;
import java.util.Comparator;

final class FileModifiedOrderComparator implements Comparator {
    FileModifiedOrderComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return Long.compare(((File) first).lastModified(), ((File) second).lastModified());
    }
}
