/*
 * Runnable that, when run, plays animateFloatUp on the iconFifth view of the activity held by its
 * DelayedAnimationConsumer parent.
 */
package app.keyboard.ui;

final class AnimateSecondRunnable implements Runnable {
    final DelayedAnimationConsumer parent;

    @Override
    public final void run() {
        MainActivityTwo.animateFloatUp(this.parent.activity, this.parent.activity.iconFifth);
    }

    AnimateSecondRunnable(DelayedAnimationConsumer parent) {
        this.parent = parent;
    }
}
