/*
 * Click handler from LocalThemeAdapter that opens CustomSkinActivity using the adapter's context.
 * It has no fast-double-click check, so every tap makes the start call.
 */
package app.keyboard.ui.theme;

import android.view.View;

import app.keyboard.ui.skin.CustomSkinActivity;

import com.android.inputmethod.common.utils.IntentUtils;

final class SkinClickListener
    implements android.view.View.OnClickListener
{

    private final LocalThemeAdapter adapter;

    @Override
    public final void onClick(View view)
    {
        IntentUtils.startActivity(adapter.context, CustomSkinActivity.class);
    }

    SkinClickListener(LocalThemeAdapter localthemeadapter)
    {
        adapter = localthemeadapter;
    }
}
