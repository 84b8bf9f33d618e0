/*
 * On any click calls ActivityUtils.finishAll, regardless of which view was tapped or what the
 * adapter holds.
 */
package app.keyboard.ui.sticker;

import android.view.View;

import com.android.inputmethod.common.utils.ActivityUtils;

final class ToolClickListener implements View.OnClickListener {
    private final StickerCategoryAdapter adapter;

    ToolClickListener(StickerCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.finishAll();
    }
}
