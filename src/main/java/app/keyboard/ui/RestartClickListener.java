/*
 * Installed on the title text once the hint animation ends, so a later tap reopens the input
 * method picker through the activity.
 */
package app.keyboard.ui;

import android.view.View;

final class RestartClickListener implements View.OnClickListener {
    private final HintAnimationListener parent;

    RestartClickListener(HintAnimationListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        this.parent.activity.openInputPicker();
    }
}
