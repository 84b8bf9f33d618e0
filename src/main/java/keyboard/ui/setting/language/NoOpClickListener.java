/*
 * Shared click listener that does nothing; its single instance makes a view consume clicks.
 */
package keyboard.ui.setting.language;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

    static final View.OnClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick (final View v) {
    }

    private NoOpClickListener() {}
}
