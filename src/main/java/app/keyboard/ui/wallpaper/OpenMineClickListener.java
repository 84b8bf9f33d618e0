/*
 * Opens MineActivity from the wallpaper category activity, passing an int extra currentType of 0.
 * Each click starts the activity, with no double-click guard.
 */
package app.keyboard.ui.wallpaper;

import android.content.Intent;
import android.view.View;

import app.keyboard.ui.MineActivity;

final class OpenMineClickListener implements View.OnClickListener {
    private final WallpaperCategoryActivity activity;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, MineActivity.class);
        intent.putExtra("currentType", 0);
        activity.startActivity(intent);
    }

    OpenMineClickListener(WallpaperCategoryActivity activity) {
        super();
        this.activity = activity;
    }
}
