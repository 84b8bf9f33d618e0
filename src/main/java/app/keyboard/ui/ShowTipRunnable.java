/*
 * Runs on the UI thread when the renderer reports it is ready, bouncing the guide activity's title
 * view.
 */
package app.keyboard.ui;

final class ShowTipRunnable implements Runnable {
    private final GuideSensorListener listener;

    @Override
    public final void run() {
        listener.activity.bounceView(listener.activity.titleText);
    }

    ShowTipRunnable(GuideSensorListener listener) {
        this.listener = listener;
    }

}
