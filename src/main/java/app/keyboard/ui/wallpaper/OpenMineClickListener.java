package app.keyboard.ui.wallpaper;

import android.content.Intent;
import android.view.View;

final class OpenMineClickListener implements View.OnClickListener {
    private final WallpaperCategoryActivity activity;

    @Override
    public final void onClick(View view) {
        WallpaperCategoryActivity activity = this.activity;
        Intent intent = new Intent().setClassName(activity, "app.keyboard.ui.MineActivity");
        intent.putExtra("currentType", 0);
        activity.startActivity(intent);
    }

    OpenMineClickListener(WallpaperCategoryActivity activity) {
        super();
        this.activity = activity;
    }
}
