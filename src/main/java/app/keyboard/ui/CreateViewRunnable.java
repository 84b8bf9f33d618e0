/*
 * Runs on the UI thread when RendererCallback reports the renderer's animation end, building a
 * LottieToast for the guide activity and storing it in pendingTask.
 */
package app.keyboard.ui;

import com.android.inputmethod.common.view.hint.LottieToast;

final class CreateViewRunnable implements Runnable {
    private final RendererCallback callback;

    @Override
    public final void run() {
        this.callback.activity.pendingTask = new LottieToast(this.callback.activity);
    }

    CreateViewRunnable(RendererCallback callback) {
        super();
        this.callback = callback;
    }
}
