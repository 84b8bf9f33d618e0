package app.keyboard.ui.theme;

import android.view.View;

/**
 * Closes the search box when the content grows by more than animItemWidth, which is read as the
 * soft keyboard closing. A zero old or new bottom (the first layout pass) never triggers.
 */
final class ContentLayoutChangeListener implements View.OnLayoutChangeListener {
    final ThemeCategoryActivity activity;

    ContentLayoutChangeListener(ThemeCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > activity.animItemWidth) {
            activity.onOpen();
        }
    }
}
