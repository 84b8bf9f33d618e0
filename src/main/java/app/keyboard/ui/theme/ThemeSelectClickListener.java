/*
 * Click handler bound to one CategoryNode in ThemeAdapter. A tap not flagged by ClickUtils as a
 * fast double click passes the node's theme to onThemeClick, the same callback the banner pages
 * use.
 */
package app.keyboard.ui.theme;

import android.view.View;

import com.android.inputmethod.common.data.CategoryNode;
import com.android.inputmethod.common.utils.ClickUtils;

final class ThemeSelectClickListener
    implements android.view.View.OnClickListener
{

    private final ThemeAdapter adapter;
    private final CategoryNode model;

    @Override
    public final void onClick(View view)
    {
        ThemeAdapter themeadapter = adapter;
        CategoryNode categorynode = model;
        if (!ClickUtils.isFastDoubleClick(view.getId()))
        {
            // Differs from ThemeDeleteClickListener only in the callback it reaches: onThemeClick
            // here, onThemeAction there.
            themeadapter.clickListener.onThemeClick(categorynode.theme);
        }
    }

    ThemeSelectClickListener(ThemeAdapter themeadapter, CategoryNode categorynode)
    {
        adapter = themeadapter;
        model = categorynode;
    }
}
