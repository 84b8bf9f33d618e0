/*
 * Binds one sticker file to a view so a click hands that file to
 * StickerPagerAdapter.onStickerClick; each listener carries its own file.
 */
package com.android.inputmethod.common.quicktext.sticker;

import android.view.View;

import java.io.File;

final class StickerClickListener implements View.OnClickListener {
    private final StickerPagerAdapter adapter;
    private final File sticker;

    StickerClickListener(StickerPagerAdapter adapter, File sticker) {
        this.adapter = adapter;
        this.sticker = sticker;
    }

    @Override
    public void onClick(View v) {
        adapter.onStickerClick(sticker);
    }
}
