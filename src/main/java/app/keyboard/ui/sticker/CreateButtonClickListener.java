/*
 * Click handler that opens MineActivity from the sticker category screen, passing the extra
 * "currentType" with the value 3.
 */
package app.keyboard.ui.sticker;

import android.content.Intent;
import android.view.View;

import app.keyboard.ui.MineActivity;

final class CreateButtonClickListener implements View.OnClickListener {
    private final StickerCategoryActivity activity;
    CreateButtonClickListener(StickerCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StickerCategoryActivity a = activity;
        Intent i = new Intent(a, MineActivity.class);
        i.putExtra("currentType", 3);
        activity.startActivity(i);
    }
}
