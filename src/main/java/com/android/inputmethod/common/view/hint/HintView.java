/*
 * Shows a full-width toast at the top of the screen with an animated demo: a switch toggled by a
 * sliding hint icon, or, in expanded mode, a check icon followed by a ripple and an icon swap.
 * showHint sets visibility and posts the first step; the runnables and listeners in this package
 * then chain each step through the shared handler, pendingRunnable and animator fields. startSlide
 * ends each cycle and either replays showHint or schedules dismissHint, so with no other calls the
 * hint is shown three times. After dismissal further showHint calls do nothing.
 */
package com.android.inputmethod.common.view.hint;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import b.keyboard.R;

import com.android.inputmethod.common.utils.AnimatorUtils;
import com.android.inputmethod.common.utils.HandlerUtils;
import com.android.inputmethod.common.view.riipleview.RippleView;

import java.util.ArrayList;

public final class HintView extends Toast {
    private final RelativeLayout container;

    /**
     * Handler on the creating thread's looper; every step of the animation chain is posted here.
     */
    Handler handler = new Handler();
    private ObjectAnimator slideAnimator;
    ObjectAnimator dropAnimator;
    ObjectAnimator switchAnimator;
    ObjectAnimator slideDownAnimator;
    /**
     * The single chain step waiting on the handler; it is removed before a replacement is posted,
     * so two chains never overlap.
     */
    Runnable pendingRunnable;

    Context context;
    private View contentView;

    SwitchCompat switchView;
    ImageView hintIcon;
    ImageView checkIcon;
    private TextView titleView;
    RippleView rippleView;
    ImageView iconView;
    private Toast toast;

    String message = "";

    private final int animDuration = 100;
    /**
     * Counts showHint calls that passed the dismissed check; startSlide compares it with 3 to stop
     * repeating.
     */
    private int count = 0;
    /**
     * Set by dismissHint and never cleared afterwards, so later showHint and retry calls become
     * no-ops.
     */
    boolean dismissed = false;
    boolean expanded = false;

    /**
     * Every animator started for this hint, handed to AnimatorUtils.cancelAnimations on dismissal;
     * it grows by several entries each cycle.
     */
    ArrayList<Animator> animators = new ArrayList<>();

    /**
     * Inflates the layout once and looks up the views; a second Toast, not this one, is the one
     * that gets shown.
     */
    public HintView(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(this.context).inflate(R.layout.bs, null);
        switchView = (SwitchCompat) contentView.findViewById(R.id.a24);
        hintIcon = (ImageView) contentView.findViewById(R.id.a20);
        titleView = (TextView) contentView.findViewById(R.id.a25);
        rippleView = (RippleView) contentView.findViewById(R.id.a23);
        iconView = (ImageView) contentView.findViewById(R.id.a1z);
        checkIcon = (ImageView) contentView.findViewById(R.id.a21);

        // init settings.
        hintIcon.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.pz));
        resetIcon();
        dismissed = false;

        toast = new Toast(this.context);
        container = (RelativeLayout) contentView.findViewById(R.id.a22);
    }

    public final void showHint(boolean expanded, String message) {
        // Any exception while configuring or showing the toast is swallowed, leaving the hint
        // unshown for that call.
        try {
            if (!dismissed) {
                count++;
                this.expanded = expanded;
                this.message = message;
                // Expanded shows the icon and check and hides the switch; otherwise the switch is
                // shown unchecked with the hint icon.
                if (expanded) {
                    iconView.setVisibility(View.VISIBLE);
                    checkIcon.setVisibility(View.VISIBLE);
                    switchView.setVisibility(View.GONE);
                    hintIcon.setVisibility(View.GONE);
                    resetIcon();
                } else {
                    iconView.setVisibility(View.GONE);
                    checkIcon.setVisibility(View.GONE);
                    switchView.setVisibility(View.VISIBLE);
                    switchView.setChecked(false);
                    hintIcon.setVisibility(View.VISIBLE);
                }

                // Whichever icon is visible for the mode is the one that gets the drop animation.
                if (expanded) {
                    animateOut(checkIcon, expanded);
                } else {
                    animateOut(hintIcon, expanded);
                }
                // FILL_HORIZONTAL with top-start gravity stretches the toast across the screen
                // width.
                toast.setGravity(Gravity.START | Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                titleView.setText(message);
                toast.setView(contentView);
                toast.show();
            }
        } catch (Exception swallowed) {
        }
    }

    private void resetIcon() {
        // reset state.
        iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.q2));
    }

    /**
     * Hides the icon and starts the chain: SlideDownRunnable drops it, SlideDownEndListener brings
     * it back, then ToggleListener picks the branch.
     */
    private void animateOut(ImageView view, boolean expanded) {
        view.setVisibility(View.INVISIBLE);
        // Removing the earlier step keeps a repeated showHint from running two chains at once.
        if (handler != null && pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }
        switchView.setChecked(false);
        pendingRunnable = new SlideDownRunnable(this, view, expanded);
        handler.post(pendingRunnable);
    }

    public static void hide(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Reached at the end of either branch, from SwitchEndListener or RippleRunnable; the retry and
     * dismiss tasks bypass pendingRunnable, so animateOut cannot remove them.
     */
    public final void startSlide() {
        slideAnimator = ObjectAnimator.ofFloat(hintIcon, "translationX", hintIcon.getTranslationX(), 0);
        slideAnimator.setDuration(250);
        slideAnimator.start();
        animators.add(slideAnimator);
        // Example: after the first and second shows count is 1 and 2, so a retry follows; after
        // the third it is 3 and the dismiss is posted.
        if (count < 3) {
            handler.postDelayed(new RetryRunnable(this), 500);
        } else {
            handler.postDelayed(new DismissRunnable(this), 600);
        }
    }

    /**
     * Order matters: the toast and animators stop before the handler is cleared, and rippleView is
     * released and set to null last, so later steps must not touch it.
     */
    public final void dismissHint() {
        if (contentView != null) {
            dismissed = true;
            toast.cancel();
        }
        if (toast != null) {
            // hide and dismiss.
            toast.cancel();
        }
        AnimatorUtils.cancelAnimations(animators);

        HandlerUtils.clear(handler);
        if (container != null) {
            container.removeView(rippleView);
        }
        if (rippleView != null) {
            rippleView.release();
            rippleView = null;
        }
    }
}
