/*
 * Replaces a title text view with a Lottie animation once the view's own animator finishes. On
 * start it blanks and disables the text, and also dismisses the help dialog when withDelay is set.
 * On end it sizes an animation view to the screen width, inserts it beneath the other children of
 * rootFrame, positions it over the text and plays it. It then posts TextIconRunnable to add the
 * centred icon and, with withDelay, DelayedIconRunnable one second later.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.inputmethod.common.utils.ErrorReporter;
import com.android.inputmethod.common.utils.IoUtils;
import com.android.inputmethod.common.utils.LottieUtils;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.latin.utils.ViewLayoutUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class TitleAnimationListener implements Animator.AnimatorListener {

    final boolean withDelay;
    final TextView textView;
    final GuideActivity1 activity;
    /**
     * Optional extra listener for the Lottie animation; when null, only LottieViewListener is
     * attached.
     */
    final Animator.AnimatorListener listener;

    @Override
    public final void onAnimationStart(Animator animator) {
        if (this.withDelay) {
            this.activity.dismissHelpDialog();
        }
        this.textView.setText(null);
        this.textView.setEnabled(false);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        try {
            String json = IoUtils.loadJson("");
            int[] size = LottieUtils.getAnimationSize(json);
            int width = ScreenUtils.getScreenWidth(this.activity);
            // Height keeps the animation's aspect ratio at full screen width, treating size as
            // width then height. The product is divided as integers before rounding, so a 750x500
            // animation on a 1080px screen gives 720.
            int height = Math.round(size[1] * width / size[0]);
            LottieAnimationView animationView = new LottieAnimationView(this.activity);
            // Index 0 puts the animation view first in rootFrame, so it is drawn beneath its
            // siblings.
            this.activity.rootFrame.addView(animationView, 0, ViewLayoutUtils.newLayoutParam(this.activity.rootFrame, 0, 0));
            animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Center the animation over the text view, lifted by a tenth of its height
            ViewLayoutUtils.placeAnimViewAt(animationView, (int) (this.textView.getX() - (width - this.textView.getWidth()) / 2),
                    (int) (this.textView.getY() - (height - this.textView.getHeight()) / 2 - height * 0.1), width, height);
            animationView.addAnimatorListener(new LottieViewListener(this.activity, animationView));
            if (this.listener != null) {
                animationView.addAnimatorListener(this.listener);
            }
            animationView.setAnimationFromJson(json);
            animationView.playAnimation();
            // The icon is posted rather than set here, so it is applied after this callback has
            // returned.
            this.activity.handler.post(new TextIconRunnable(this, this.textView));
            if (this.withDelay) {
                this.activity.handler.postDelayed(new DelayedIconRunnable(this, this.textView), 1000L);
            }
            this.textView.setEnabled(true);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            ErrorReporter.report(e);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Cancelling re-enables the text, which onAnimationStart had disabled.
        this.textView.setEnabled(true);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    TitleAnimationListener(GuideActivity1 activity, boolean withDelay, TextView textView, Animator.AnimatorListener listener) {
        super();
        this.activity = activity;
        this.withDelay = withDelay;
        this.textView = textView;
        this.listener = listener;
    }
}
