/*
 * On click, opens StickerAddActivity from the adapter's context. Clicks that ClickUtils reports as
 * a fast double click on the same view id are ignored.
 */
package app.keyboard.ui.sticker;

import android.view.View;

import com.android.inputmethod.common.utils.ClickUtils;
import com.android.inputmethod.common.utils.IntentUtils;

final class StickerAddClickListener implements View.OnClickListener {
    private final StickerAdapter adapter;

    StickerAddClickListener(StickerAdapter stickerAdapter) {
        this.adapter = stickerAdapter;
    }

    @Override
    public final void onClick(View view) {
        StickerAdapter stickerAdapter = this.adapter;
        if (!ClickUtils.isFastDoubleClick(view.getId())) {
            IntentUtils.startActivity(stickerAdapter.context, StickerAddActivity.class);
        }
    }
}
