/*
 * Adapts a StateListener into a Runnable that calls its onClose when run. Because the constructor
 * is private, wrap is the only way to make one.
 */
package app.keyboard.ui.theme;

import com.android.inputmethod.common.listener.StateListener;

final class CallbackRunnable implements Runnable {
    private final StateListener listener;

    private CallbackRunnable(StateListener listener) {
        this.listener = listener;
    }

    static Runnable wrap(StateListener listener) {
        return new CallbackRunnable(listener);
    }

    @Override
    public final void run() {
        listener.onClose();
    }
}
