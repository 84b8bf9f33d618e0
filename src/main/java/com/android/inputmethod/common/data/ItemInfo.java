/*
 * A plain holder for a label, a count and a sort order value.
 */
package com.android.inputmethod.common.data;

public final class ItemInfo {
    public int count;
    public String label;
    public int sortOrder;
}
