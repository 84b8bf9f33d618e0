/*
 * Wraps a StateListener as a Runnable that calls its onClose when run. The private constructor
 * means instances come only from wrap, and the listener must be non-null by the time run executes.
 */
package app.keyboard.ui.theme;

import com.android.inputmethod.common.listener.StateListener;

final class ListenerNotifyRunnable implements Runnable {
    private final StateListener listener;

    private ListenerNotifyRunnable(StateListener listener) {
        this.listener = listener;
    }

    static Runnable wrap(StateListener listener) {
        return new ListenerNotifyRunnable(listener);
    }

    @Override
    public final void run() {
        listener.onClose();
    }
}
