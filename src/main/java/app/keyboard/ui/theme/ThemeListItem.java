/*
 * Row model for the local theme list: viewType picks the kind of row, addOn and index are set for
 * theme rows, and titleRes is set for headers.
 */
package app.keyboard.ui.theme;

import android.support.annotation.StringRes;

import com.android.inputmethod.common.addons.theme.ThemeAddOn;

public final class ThemeListItem
{

    public int index;
    public ThemeAddOn addOn;
    public int viewType;
    @StringRes
    public int titleRes;

    public ThemeListItem()
    {
    }
}
