/*
 * Forwards the hide event of a list scroll to the fragment's listener, calling onOpen first and
 * then onReset.
 */
package app.keyboard.ui;

import com.android.inputmethod.common.listener.HidingScrollListener;

final class FontTestScrollListener extends HidingScrollListener {
    final FontTestFragment fragment;

    FontTestScrollListener(FontTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHide() {
        fragment.listener.onOpen();
        fragment.listener.onReset();
    }
}
