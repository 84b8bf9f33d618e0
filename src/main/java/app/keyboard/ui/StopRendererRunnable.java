/*
 * Runs on the UI thread once the theme renderer reports ready, starting playback of the activity's
 * stepAnimOne animation view.
 */
package app.keyboard.ui;

final class StopRendererRunnable implements Runnable {
    private final RendererCallback callback;

    StopRendererRunnable(RendererCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.activity.stepAnimOne.playAnimation();
    }
}
