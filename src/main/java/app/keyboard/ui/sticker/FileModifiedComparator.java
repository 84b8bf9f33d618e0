/*
 * Orders File objects by last-modified time, oldest first, casting each argument to File.
 */
package app.keyboard.ui.sticker;

import java.io.File;
import java.util.Comparator;

final class FileModifiedComparator implements Comparator {
    FileModifiedComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return Long.compare(((File) first).lastModified(), ((File) second).lastModified());
    }
}
