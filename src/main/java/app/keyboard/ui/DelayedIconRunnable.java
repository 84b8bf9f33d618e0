/*
 * TitleAnimationListener posts this one second after its animation ends, when its delay flag is
 * set; it passes the same text view to the activity's animateToButton.
 */
package app.keyboard.ui;

import android.widget.TextView;

final class DelayedIconRunnable implements Runnable {
    private final TitleAnimationListener parent;
    private final TextView textView;

    @Override
    public final void run() {
        this.parent.activity.animateToButton(this.textView);
    }

    DelayedIconRunnable(TitleAnimationListener parent, TextView textView) {
        this.parent = parent;
        this.textView = textView;
    }
}
