/*
 * A holder that returns the same two list references it was given; the lists are not copied, so
 * changes to them show through.
 */
package com.android.inputmethod.common.utils;

import java.util.List;

/**
 * Two lists of add-ons handed back together.
 */
public final class AddonLists<T> {
    private final List<T> first;
    private final List<T> second;

    public AddonLists(List<T> first, List<T> second) {
        this.first = first;
        this.second = second;
    }

    public List<T> first() {
        return first;
    }

    public List<T> second() {
        return second;
    }
}
