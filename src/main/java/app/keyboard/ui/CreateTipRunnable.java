/*
 * Runs on the UI thread once the renderer's animation ends, building a LottieToast for the guide
 * activity and storing it in its pendingTask field.
 */
package app.keyboard.ui;

import com.android.inputmethod.common.view.hint.LottieToast;

final class CreateTipRunnable implements Runnable {
    private final GuideSensorListener listener;

    @Override
    public final void run() {
        listener.activity.pendingTask = new LottieToast(listener.activity);
    }

    CreateTipRunnable(GuideSensorListener listener) {
        this.listener = listener;
    }

}
