package app.keyboard.ui;

import android.view.View;

/**
 * Closes the try-keyboard box when the content grows by more than itemWidth (a quarter of the
 * screen width), which is read as the soft keyboard closing. A zero old or new bottom (the first
 * layout pass) never triggers.
 */
final class LayoutChangeListener implements View.OnLayoutChangeListener {
    final MainActivityTwo activity;

    LayoutChangeListener(MainActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > activity.itemWidth) {
            activity.onOpen();
        }
    }
}
