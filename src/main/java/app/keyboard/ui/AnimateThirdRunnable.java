/*
 * Runnable that, when run, plays animateFloatUp on the iconSixth view of the activity held by its
 * DelayedAnimationConsumer parent.
 */
package app.keyboard.ui;

final class AnimateThirdRunnable implements Runnable {
    final DelayedAnimationConsumer parent;

    @Override
    public final void run() {
        MainActivityTwo.animateFloatUp(this.parent.activity, this.parent.activity.iconSixth);
    }

    AnimateThirdRunnable(DelayedAnimationConsumer parent) {
        this.parent = parent;
    }
}
