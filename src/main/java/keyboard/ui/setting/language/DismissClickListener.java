/*
 * Closes the language popup when its view is clicked; dismiss also unregisters the popup from the
 * event bus.
 */
package keyboard.ui.setting.language;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private final LanguageSelectPopup popup;

    @Override
    public final void onClick (final View v) {
        popup.dismiss();
    }

    DismissClickListener(final LanguageSelectPopup popup) {
        this.popup = popup;
    }
}
