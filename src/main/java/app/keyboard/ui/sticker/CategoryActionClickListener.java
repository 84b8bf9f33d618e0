/*
 * Turns a click into a call to the adapter listener's onRetryClick, dropping clicks that
 * ClickUtils reports as fast repeats on the same view id.
 */
package app.keyboard.ui.sticker;

import android.view.View;

import com.android.inputmethod.common.utils.ClickUtils;

final class CategoryActionClickListener implements View.OnClickListener {
    private final StickerCategoryAdapter adapter;

    CategoryActionClickListener(StickerCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        StickerCategoryAdapter a = adapter;
        if (ClickUtils.isFastDoubleClick(v.getId())) return;
        a.listener.onRetryClick();
    }
}
