package app.keyboard.ui.sticker;

import android.content.Intent;
import android.view.View;

final class CreateButtonClickListener implements View.OnClickListener {
    private final StickerCategoryActivity activity;
    CreateButtonClickListener(StickerCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StickerCategoryActivity a = activity;
        Intent i = new Intent().setClassName(a, "app.keyboard.ui.MineActivity");
        i.putExtra("currentType", 3);
        activity.startActivity(i);
    }
}
