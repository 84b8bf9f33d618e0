/*
 * Posted one second after the hint animation ends, it asks the activity to bounce its title text.
 */
package app.keyboard.ui;

final class ResetHintRunnable implements Runnable {
    private final HintAnimationListener parent;

    ResetHintRunnable(HintAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.activity.bounceView(this.parent.activity.titleText);
    }
}
