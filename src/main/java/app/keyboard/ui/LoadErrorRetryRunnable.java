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
        holder.animationView.d();
        com.airbnb.lottie.i.a(IoUtils.loadJson(""), "").a(new CompositionLoadListener(holder));
        holder.messageView.setVisibility(View.VISIBLE);
    }
}
