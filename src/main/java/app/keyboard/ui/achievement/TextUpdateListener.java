/*
 * Runs once the message has been squashed to zero height. It replaces the text with prefix,
 * formatted count and suffix, then grows the text back.
 */
package app.keyboard.ui.achievement;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.utils.NumberUtils;

final class TextUpdateListener extends AnimatorListenerAdapter {
    final AchievementDialog dialog;

    TextUpdateListener(AchievementDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        TextView textView = this.dialog.messageText;
        AchievementData data = this.dialog.achievement;
        textView.setText(AnyApplication.getInstance().getString(data.prefixRes) + " " + NumberUtils.formatCount(data.count) + " " + AnyApplication.getInstance().getString(data.suffixRes));
        // scaleYBy(1) takes the scale from 0 back to 1 over 520 ms. Clearing the listener stops
        // this callback from firing again when that grow ends, because the view's animator keeps
        // its listener between animations.
        this.dialog.messageText.animate().scaleYBy(1).setListener(null).setDuration(520).start();
    }
}
