/*
 * Routes the preview sheet's button taps back to EmojiFragment: an installed package is stored as
 * the choice, any other opens its store page.
 */
package app.keyboard.ui.emoji;

import com.android.inputmethod.common.listener.SettingToggleListener;

final class EmojiSelectListener implements SettingToggleListener {
    final EmojiFragment fragment;

    @Override
    public final void onToggle(String packageName, boolean installed) {
        EmojiFragment f = this.fragment;
        if (installed) {
            f.installPackage(packageName);
        } else {
            f.openStorePage(packageName);
        }
    }
    EmojiSelectListener(EmojiFragment f) {
        this.fragment = f;
    }
}
