/*
 * Orders StickerFileItem entries by their file's last-modified time, oldest first; any other
 * element type throws ClassCastException.
 */
package app.keyboard.ui.sticker;

import java.util.Comparator;

final class EntryModifiedComparator implements Comparator {
    EntryModifiedComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return Long.compare(((StickerFileItem) first).file.lastModified(), ((StickerFileItem) second).file.lastModified());
    }
}
