package com.android.inputmethod.keyboard;

import java.util.Collections;
import java.util.List;

/**
 * The keys of one keyboard element (the letters, the shifted letters, or the symbols) laid out in a
 * rectangle of mOccupiedWidth by mOccupiedHeight pixels.
 */
public final class Keyboard {
    public final int mElementId;
    public final int mOccupiedWidth;
    public final int mOccupiedHeight;
    private final List<KeyboardKey> mKeys;

    Keyboard(int elementId, int occupiedWidth, int occupiedHeight, List<KeyboardKey> keys) {
        mElementId = elementId;
        mOccupiedWidth = occupiedWidth;
        mOccupiedHeight = occupiedHeight;
        mKeys = Collections.unmodifiableList(keys);
    }

    public List<KeyboardKey> getKeys() {
        return mKeys;
    }

    /** The key under the point, or null where there is none (beside the shorter rows). */
    public KeyboardKey getKey(int x, int y) {
        for (KeyboardKey key : mKeys) {
            if (key.isOnKey(x, y)) {
                return key;
            }
        }
        return null;
    }
}
