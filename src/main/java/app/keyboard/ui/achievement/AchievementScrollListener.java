/*
 * When the HidingScrollListener reports a hide, calls onOpen and then onReset on the fragment's
 * listener, in that order.
 */
package app.keyboard.ui.achievement;

import com.android.inputmethod.common.listener.HidingScrollListener;

final class AchievementScrollListener extends HidingScrollListener {
    final AchievementFragment fragment;

    AchievementScrollListener(AchievementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onHide() {
        this.fragment.listener.onOpen();
        this.fragment.listener.onReset();
    }
}
