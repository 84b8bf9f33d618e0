/*
 * Runnable that, when run, plays animateFloatUp on the iconFourth view of the activity held by its
 * DelayedAnimationConsumer parent.
 */
package app.keyboard.ui;

final class AnimateFirstRunnable implements Runnable {
    final DelayedAnimationConsumer parent;

    @Override
    public final void run() {
        MainActivityTwo.animateFloatUp(this.parent.activity, this.parent.activity.iconFourth);
    }

    AnimateFirstRunnable(DelayedAnimationConsumer parent) {
        this.parent = parent;
    }
}
