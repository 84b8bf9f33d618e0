/*
 * Runs once for each Rx tick and pulses the views of the step the guide is on, while a ripple runs
 * on the other side. The tick value is ignored.
 */
package app.keyboard.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

final class GuideNewPulseAnimationConsumer implements io.reactivex.functions.Consumer<Long> {
    final GuideNewActivity activity;

    GuideNewPulseAnimationConsumer(GuideNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        // Pulse the views of the current step
        if (activity.currentState == 0) {
            // State 0 ripples the right side and pulses the four left views; every other state
            // value does the mirror image.
            activity.rightRipple.startRipple(0f, 0f);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(activity.leftStepButton, "ScaleX", 1f, 1.1f, 1f);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(activity.leftStepFrame, "ScaleX", 1f, 1.1f, 1f);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(activity.leftStatusText, "ScaleX", 1f, 1.1f, 1f);
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(activity.leftLabel, "ScaleX", 1f, 1.1f, 1f);
            ObjectAnimator animator5 = ObjectAnimator.ofFloat(activity.leftStepButton, "ScaleY", 1f, 1.1f, 1f);
            ObjectAnimator animator6 = ObjectAnimator.ofFloat(activity.leftStepFrame, "ScaleY", 1f, 1.1f, 1f);
            ObjectAnimator animator7 = ObjectAnimator.ofFloat(activity.leftStatusText, "ScaleY", 1f, 1.1f, 1f);
            ObjectAnimator animator8 = ObjectAnimator.ofFloat(activity.leftLabel, "ScaleY", 1f, 1.1f, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator1, animator2, animator3, animator4, animator5, animator6, animator7, animator8);
            animatorSet.setStartDelay(900L);
            animatorSet.setDuration(500L);
            animatorSet.start();
            // Every tick adds another set to activity.animators, so that list grows by one on each
            // pulse.
            activity.animators.add(animatorSet);
        } else {
            activity.leftRipple.startRipple(0f, 0f);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(activity.rightStepButton, "ScaleX", 1f, 1.1f, 1f);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(activity.rightStepFrame, "ScaleX", 1f, 1.1f, 1f);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(activity.rightStatusText, "ScaleX", 1f, 1.1f, 1f);
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(activity.rightLabel, "ScaleX", 1f, 1.1f, 1f);
            ObjectAnimator animator5 = ObjectAnimator.ofFloat(activity.rightStepButton, "ScaleY", 1f, 1.1f, 1f);
            ObjectAnimator animator6 = ObjectAnimator.ofFloat(activity.rightStepFrame, "ScaleY", 1f, 1.1f, 1f);
            ObjectAnimator animator7 = ObjectAnimator.ofFloat(activity.rightStatusText, "ScaleY", 1f, 1.1f, 1f);
            ObjectAnimator animator8 = ObjectAnimator.ofFloat(activity.rightLabel, "ScaleY", 1f, 1.1f, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator1, animator2, animator3, animator4, animator5, animator6, animator7, animator8);
            animatorSet.setStartDelay(900L);
            animatorSet.setDuration(500L);
            animatorSet.start();
            activity.animators.add(animatorSet);
        }
    }
}
