package com.android.inputmethod.common.quicktext.gif;

import com.android.inputmethod.common.utils.FileImportUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.giphy.sdk.core.models.Media;

import java.io.File;

/**
 * Runs twice: first on the image executor, where it fetches the GIF's file (blocking) and posts
 * itself to the main thread; then there, where it hands the file to FileImportUtils (whose Glide
 * loads start on the main thread), or reports that there is none.
 */
final class GifSendTask implements Runnable {
    private final GifRecyclerAdapter adapter;
    private final Media media;
    private boolean fetched;
    private File file;

    GifSendTask(GifRecyclerAdapter adapter, Media media) {
        this.adapter = adapter;
        this.media = media;
    }

    @Override
    public void run() {
        RequestManager requests = Glide.with(adapter.context);
        if (!fetched) {
            file = FileImportUtils.getImageFile(requests, media.getImages().getDownsized().getGifUrl());
            fetched = true;
            adapter.handler.post(this);
        } else if (file == null) {
            adapter.onQueryTextSubmit(null);
        } else {
            FileImportUtils.sendImage(adapter.context, requests, adapter.latinIme, file, new GifQueryCallback(adapter));
        }
    }
}
