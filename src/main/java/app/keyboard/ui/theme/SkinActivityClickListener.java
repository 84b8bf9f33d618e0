package app.keyboard.ui.theme;

import android.view.View;


import com.android.inputmethod.common.utils.ClickUtils;

/**
 * Opens the custom skin editor from ThemeAdapter, ignoring repeated fast taps on the same view id.
 */
final class SkinActivityClickListener
    implements android.view.View.OnClickListener
{

    private final ThemeAdapter adapter;

    @Override
    public final void onClick(View view)
    {
        ThemeAdapter themeadapter = adapter;
        if (!ClickUtils.isFastDoubleClick(view.getId()))
        {
            themeadapter.context.startActivity(new android.content.Intent().setClassName(themeadapter.context, "app.keyboard.ui.skin.CustomSkinActivity"));
        }
    }

    SkinActivityClickListener(ThemeAdapter themeadapter)
    {
        adapter = themeadapter;
    }
}
