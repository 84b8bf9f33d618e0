/*
 * Click handler on ThemeCategoryActivity that opens MineActivity with the extra currentType set to
 * 1.
 */
package app.keyboard.ui.theme;

import android.content.Intent;
import android.view.View;

import app.keyboard.ui.MineActivity;

final class MineClickListener
    implements android.view.View.OnClickListener
{

    private final ThemeCategoryActivity activity;

    @Override
    public final void onClick(View view)
    {
        ThemeCategoryActivity themecategoryactivity = activity;
        Intent intent = new Intent(themecategoryactivity, MineActivity.class);
        // Unlike the ThemeAdapter listeners in this package, this click has no ClickUtils
        // fast-double-click check, so every tap calls startActivity.
        intent.putExtra("currentType", 1);
        themecategoryactivity.startActivity(intent);
    }

    MineClickListener(ThemeCategoryActivity themecategoryactivity)
    {
        activity = themecategoryactivity;
    }
}
