/*
 * Reloads the error animation and shows the error message again.
 */
package app.keyboard.ui;

import android.view.View;

import com.android.inputmethod.common.utils.IoUtils;

final class LoadErrorRetryRunnable implements Runnable {
    private final LoadErrorViewHolder holder;

    LoadErrorRetryRunnable(LoadErrorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // The running animation is cancelled before the reload, so the old composition does not
        // keep playing.
        holder.animationView.cancelAnimation();
        // Loading is asynchronous. The composition is handed to the listener when it is ready,
        // while the message appears at once.
        com.airbnb.lottie.LottieCompositionFactory.fromJsonString(IoUtils.loadJson(""), "").addListener(new CompositionLoadListener(holder));
        holder.messageView.setVisibility(View.VISIBLE);
    }
}
