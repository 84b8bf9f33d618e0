package com.android.inputmethod.common.utils.comparator;

import com.android.inputmethod.common.addons.theme.ThemeAddOn;

import java.util.Comparator;

/**
 * Orders themes by index (built-in themes in their own order), then by id.
 */
public final class AddOnsComparator implements Comparator<ThemeAddOn> {
    @Override
    public int compare(ThemeAddOn left, ThemeAddOn right) {
        if (left.index != right.index) {
            return left.index < right.index ? -1 : 1;
        }
        return left.id.compareTo(right.id);
    }
}
