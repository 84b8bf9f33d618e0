package com.android.inputmethod.common.quicktext.gif;

import android.view.View;

import com.android.inputmethod.common.utils.ThreadPools;
import com.giphy.sdk.core.models.Media;

/**
 * Puts the tapped GIF first in the recent GIFs and sends it to the editor: the file is fetched in
 * the background, then handed to FileImportUtils on the main thread.
 */
final class GifClickListener implements View.OnClickListener {
    private final GifRecyclerAdapter adapter;
    private final Media media;

    GifClickListener(GifRecyclerAdapter adapter, Media media) {
        this.adapter = adapter;
        this.media = media;
    }

    @Override
    public void onClick(View v) {
        adapter.gifSearchSettings.addRecentGif(media);
        ThreadPools.getInstance().getImageExecutor().execute(new GifSendTask(adapter, media));
    }
}
