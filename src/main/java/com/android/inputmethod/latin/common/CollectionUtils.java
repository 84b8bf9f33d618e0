/*
 * Static null-or-empty check for collections; the private constructor prevents instances.
 */
package com.android.inputmethod.latin.common;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
