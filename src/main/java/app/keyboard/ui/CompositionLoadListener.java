/*
 * Lottie result listener that loads a received composition into the holder's animation view and
 * plays it.
 */
package app.keyboard.ui;

final class CompositionLoadListener implements com.airbnb.lottie.LottieListener {
    private final LoadErrorViewHolder holder;

    @Override
    public final void onResult(Object result) {
        LoadErrorViewHolder viewHolder;
        viewHolder = this.holder;
        // A null result is dropped, leaving the view's current animation untouched.
        if (result == null) {
            return;
        }
        viewHolder.animationView.setComposition((com.airbnb.lottie.LottieComposition) result);
        // A repeat count of 1 plays the composition twice in total.
        viewHolder.animationView.setRepeatCount(1);
        viewHolder.animationView.playAnimation();
    }

    CompositionLoadListener(LoadErrorViewHolder holder) {
        this.holder = holder;
    }
}
