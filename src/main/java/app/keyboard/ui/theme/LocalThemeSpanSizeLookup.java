/*
 * Gives span sizes for the local theme grid, chosen by the view type that LocalThemeFragment's
 * adapter reports for each position.
 */
package app.keyboard.ui.theme;

import android.support.v7.widget.GridLayoutManager;

final class LocalThemeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{

    final LocalThemeFragment fragment;

    @Override
    public final int getSpanSize(int i)
    {
        int itemViewType = fragment.adapter.getItemViewType(i);
        if (itemViewType != 1)
        {
            // ThemeListLoader gives the custom-skin entry viewType 4 and theme rows viewType 8;
            // each takes one span. Any type other than 1, 4 or 8 returns 0.
            if (itemViewType != 4 && itemViewType != 8)
            {
                return 0;
            }
            return 1;
        }
        // 标题占满两列
        return 2;
    }

    LocalThemeSpanSizeLookup(LocalThemeFragment localthemefragment)
    {
        fragment = localthemefragment;
    }
}
