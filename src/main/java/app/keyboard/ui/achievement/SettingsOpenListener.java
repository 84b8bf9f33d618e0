/*
 * Press listener on the dialog's share button. Releasing calls FileImportUtils.start with the
 * dialog's context and leaves the dialog open. Bounce animations are tracked in runningAnimations
 * so dismiss can cancel them.
 */
package app.keyboard.ui.achievement;

import android.view.animation.Animation;

import com.android.inputmethod.common.listener.PressAnimationListener;
import com.android.inputmethod.common.utils.FileImportUtils;

final class SettingsOpenListener extends PressAnimationListener {
    final AchievementDialog dialog;

    SettingsOpenListener(AchievementDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onRelease() {
        FileImportUtils.start(this.dialog.getContext());
    }

    @Override
    public final void onBounceStart(Animation animation) {
        this.dialog.runningAnimations.add(animation);
    }

    @Override
    public final void onBounceEnd(Animation animation) {
        this.dialog.runningAnimations.remove(animation);
    }
}
