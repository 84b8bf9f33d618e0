package app.keyboard.ui;

import android.view.View;

/**
 * Closes the try-keyboard box when the content grows by more than quarterWidth (a quarter of the
 * screen height), which is read as the soft keyboard closing. A zero old or new bottom (the first
 * layout pass) never triggers.
 */
final class MineLayoutChangeListener implements View.OnLayoutChangeListener {
    final MineActivity activity;

    MineLayoutChangeListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > activity.quarterWidth) {
            activity.onOpen();
        }
    }
}
