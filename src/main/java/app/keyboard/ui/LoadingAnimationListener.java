/*
 * Receives a loaded Lottie composition for the load-error holder's animation view. When one
 * arrives, it sets it on the view and plays it on an endless loop.
 */
package app.keyboard.ui;

import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

final class LoadingAnimationListener implements LottieListener<LottieComposition> {
    private final LoadErrorViewHolder holder;

    LoadingAnimationListener(LoadErrorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(LottieComposition result) {
        // A null result leaves the view untouched, with nothing started.
        if (result != null) {
            holder.animationView.setComposition(result);
            holder.animationView.setRepeatCount(ValueAnimator.INFINITE);
            holder.animationView.playAnimation();
        }
    }
}
