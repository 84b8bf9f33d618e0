/*
 * Click handler from ThemeAdapter that opens CustomSkinActivity with the adapter's context. A tap
 * that ClickUtils reports as a fast double click on the same view id is ignored.
 */
package app.keyboard.ui.theme;

import android.view.View;

import app.keyboard.ui.skin.CustomSkinActivity;

import com.android.inputmethod.common.utils.ClickUtils;
import com.android.inputmethod.common.utils.IntentUtils;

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
            IntentUtils.startActivity(themeadapter.context, CustomSkinActivity.class);
        }
    }

    SkinActivityClickListener(ThemeAdapter themeadapter)
    {
        adapter = themeadapter;
    }
}
