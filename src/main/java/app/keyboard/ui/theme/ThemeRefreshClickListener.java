/*
 * Click handler from ThemeAdapter that calls the click listener's onMoreClick, unless ClickUtils
 * flags the tap on this view id as a fast double click.
 */
package app.keyboard.ui.theme;

import android.view.View;

import com.android.inputmethod.common.utils.ClickUtils;

final class ThemeRefreshClickListener
    implements android.view.View.OnClickListener
{

    private final ThemeAdapter adapter;

    @Override
    public final void onClick(View view)
    {
        ThemeAdapter themeadapter = adapter;
        if (!ClickUtils.isFastDoubleClick(view.getId()))
        {
            themeadapter.clickListener.onMoreClick();
        }
    }

    ThemeRefreshClickListener(ThemeAdapter themeadapter)
    {
        adapter = themeadapter;
    }
}
