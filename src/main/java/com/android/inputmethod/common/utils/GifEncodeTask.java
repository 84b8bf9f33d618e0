package com.android.inputmethod.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.inputmethod.common.utils.gif.GifEncoder;
import com.android.inputmethod.common.utils.transform.ScaleFitTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Re-encodes a GIF frame by frame into a new file, fitting each frame on the way. The callback
 * gets the new file, or the fallback when the encoder cannot start or the GIF is rejected.
 */
final class GifEncodeTask implements Runnable {
    private final Context context;
    private final GifDrawable gifResource;
    private final boolean useExternalStorage;
    private final FileImportUtils.ImageFileCallback callback;
    private final File outputFile;
    private final boolean fitFrames;
    private final boolean trimFrames;


    GifEncodeTask(final Context c, final GifDrawable gifResource,
                  final boolean externalStorage,
                  final FileImportUtils.ImageFileCallback callback, final File fallback,
                  final boolean fitFrames, final boolean trimFrames) {
        context = c;
        this.gifResource = gifResource;
        useExternalStorage = externalStorage;
        this.callback = callback;
        outputFile = fallback;
        this.fitFrames = fitFrames;
        this.trimFrames = trimFrames;
    }

    // Constant factor for determining the GIF's frame delay when encoding.
    private static final float GIF_DELAY_FACTOR = 10.0f;

    // Aspect ratio (width / height) at which a GIF is rejected.
    private static final float MAX_ASPECT_RATIO = 1.85f;

    // Maximum GIF extracted frame count.
    private static final int MAX_FRAMES = 30;


    @Override
    public final void run() {
        final Context c = context;

        GifBitmapProvider pool = new GifBitmapProvider(Glide.get(c).getBitmapPool());
        StandardGifDecoder d = new StandardGifDecoder(pool);

        // Decode the GIF from its raw data.
        ByteBuffer bytes = gifResource.getBuffer();
        // A separate decoder is built from the resource's raw bytes, so frames are read
        // independently of the loaded resource.
        d.setData(new GifHeaderParser().setData(bytes).parseHeader(), bytes);
        final GifEncoder encoder = new GifEncoder();
        File saveToFile;
        // Put the file in either cache or external storage.
        if (useExternalStorage) {
            saveToFile = StorageDirs.createExternalFile(".gif");
        } else {
            saveToFile = StorageDirs.createCacheFile(".gif");
        }

        // If the encoder cannot open the target file, the fallback is handed over and nothing is
        // decoded.
        if (!encoder.start(saveToFile.getPath())) {
            if (callback != null) {
                callback.onFileReady(outputFile);
            }
            return;
        }
        encoder.repeat = 0;
        encoder.quality = 12;

        // Get the first frame's image data.
        int frameCount = gifResource.getFrameCount();
        // The decoder is advanced before the first frame is read. That first frame alone decides
        // the aspect check below.
        d.advance();
        Bitmap frame = d.getNextFrame();

        // Reject GIFs that are too wide or have too many frames.
        boolean reject;
        // For example, a 370x200 frame is rejected because 200 * 1.85 = 370, while a 369x200 frame
        // passes.
        if (frame.getWidth() >= frame.getHeight() * MAX_ASPECT_RATIO) {
            reject = true;
        } else if (frameCount > MAX_FRAMES) {
            reject = true;
        } else {
            reject = false;
        }

        if (reject) {
            encoder.finish();
            saveToFile.delete();
            callback.onFileReady(outputFile);
            return;
        }

        // Transform each frame and add it to the encoder.
        for (int i = 0; i < frameCount; i++) {
            // Each frame is replaced by its fitted copy. The decoded original is recycled before
            // the copy goes to the encoder.
            Bitmap scaled = ScaleFitTransformation.fitBitmap(
                    Glide.get(c).getBitmapPool(), frame,
                    true, fitFrames, trimFrames);
            frame.recycle();
            frame = scaled;
            // Calculate and set the new frame delay.
            float oldDelay = d.getNextDelay();
            // For example, a reported delay of 100 becomes 10, 104 becomes 10 and 105 becomes 11.
            encoder.delay = Math.round(oldDelay / GIF_DELAY_FACTOR);
            encoder.addFrame(frame);
            // Get frame's image data.
            d.advance();
            frame = d.getNextFrame();
            // The loop stops at frameCount iterations or earlier once the decoder yields no frame.
            if (frame == null) {
                break;
            }
        }
        // finish runs whether the loop completed or stopped early.
        encoder.finish();

        // Hand over the encoded file.
        if (callback != null) {
            callback.onFileReady(saveToFile);
        }
    }
} // ending class
