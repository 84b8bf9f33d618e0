/*
 * Stateless click listener shared through INSTANCE; each click calls the static
 * MainActivityTwo.resetUtils.
 */
package app.keyboard.ui;

import android.view.View;

final class StaticActionClick implements View.OnClickListener {
    static final View.OnClickListener INSTANCE = new StaticActionClick();

    private StaticActionClick() {
    }

    @Override
    public final void onClick(View view) {
        MainActivityTwo.resetUtils();
    }

}
