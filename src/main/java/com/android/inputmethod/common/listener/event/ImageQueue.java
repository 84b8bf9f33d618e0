/*
 * Keeps a queue of image-view pairs inside a sticky EventBus event, so the queue lives in the
 * default bus rather than in a static field. enqueue puts a new pair at the front, markNext and
 * setFromState set flags on the front pair, and pop takes the front pair off and passes both views
 * and flags to the StickerFiles icon setters. The newest pair is therefore the one each later call
 * acts on. All four methods are static synchronized, so they lock the class object, and each looks
 * up the queue in the bus first. An empty queue found there is removed from the bus.
 */
package com.android.inputmethod.common.listener.event;

import android.widget.ImageView;

import app.keyboard.ui.sticker.StickerFiles;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ImageQueue {
    private List<QueueEntry> entries = new ArrayList<>();


    private ImageQueue() {
    }

    public static synchronized void enqueue(ImageView from, ImageView to) {
        // removeStickyEvent returns the current queue and detaches it from the bus; the queue is
        // posted again below once the new pair has been added.
        ImageQueue queue = EventBus.getDefault().removeStickyEvent(ImageQueue.class);
        if (queue == null) {
            queue = new ImageQueue();
        }

        QueueEntry entry = new QueueEntry();
        entry.fromView = from;
        entry.toView = to;

        // Inserting at index 0 makes this pair the one that markNext, setFromState and pop act on
        // next.
        queue.entries.add(0, entry);
        EventBus.getDefault().postSticky(queue);
    }

    public static synchronized void markNext() {
        ImageQueue queue = EventBus.getDefault().getStickyEvent(ImageQueue.class);
        if (queue == null) {
            return;
        }
        if (queue.entries.size() <= 0) {
            EventBus.getDefault().removeStickyEvent(ImageQueue.class);
            return;
        }
        QueueEntry entry = queue.entries.get(0);
        entry.toEnabled = true;
    }

    public static synchronized void setFromState(boolean enabled) {
        ImageQueue queue = EventBus.getDefault().getStickyEvent(ImageQueue.class);
        if (queue == null) {
            return;
        }
        if (queue.entries.size() <= 0) {
            EventBus.getDefault().removeStickyEvent(ImageQueue.class);
            return;
        }
        QueueEntry entry = queue.entries.get(0);
        entry.fromEnabled = enabled;
    }


    public static synchronized void pop() {
        ImageQueue queue = EventBus.getDefault().getStickyEvent(ImageQueue.class);
        if (queue == null) {
            return;
        }
        if (queue.entries.size() <= 0) {
            EventBus.getDefault().removeStickyEvent(ImageQueue.class);
            return;
        }
        // The sticky event is removed before the last pair is taken, so the next call finds no
        // queue at all.
        if (queue.entries.size() == 1) {
            EventBus.getDefault().removeStickyEvent(ImageQueue.class);
        }

        QueueEntry entry = queue.entries.remove(0);

        StickerFiles.setDownloadIcon(entry.fromEnabled, entry.fromView);
        StickerFiles.setFavouriteIcon(entry.toEnabled, entry.toView);
    }


    /**
     * Both flags start false, so pop applies false for any flag that was never set.
     */
    private static final class QueueEntry {
        ImageView fromView;
        ImageView toView;

        boolean fromEnabled;
        boolean toEnabled;
    }
}
