/*
 * Runs a first-launch keyboard setup guide. It goes straight to the main screen when this input
 * method is already enabled and selected, sends some devices to a different guide activity, and
 * otherwise builds an animated screen around an OpenGL theme view. onCreate only inflates the
 * layout and sets layoutReady. The first onResume then adds either the GL view with a tappable
 * title (keyboard already enabled) or a background, the GL view and five hidden Lottie step
 * animations (keyboard not yet enabled). Progress is driven by delayed handler messages and
 * runnables, by the polling in checkKeyboardEnabled and checkKeyboardSelected, and by listener
 * classes attached to the animations.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.keyboard.R;

import app.keyboard.view.opengl.GuideThemeGLSurfaceView;
import app.keyboard.view.opengl.ThemeRenderer;

import com.airbnb.lottie.LottieAnimationView;
import com.android.inputmethod.common.listener.receiver.CheckObtainedBroadcastReceiver;
import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.common.utils.AnimatorUtils;
import com.android.inputmethod.common.utils.ErrorReporter;
import com.android.inputmethod.common.utils.IoUtils;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.utils.SystemUtils;
import com.android.inputmethod.common.view.hint.HintView;
import com.android.inputmethod.common.view.hint.LottieToast;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/** @noinspection deprecation*/
public class GuideActivity1 extends AppCompatActivity {
    Context appContext;
    RelativeLayout container;
    FrameLayout rootFrame;
    TextView titleText;
    TextView subtitleText;
    View backgroundView;
    private GuideThemeGLSurfaceView glView;
    ThemeRenderer renderer;
    AnimatorSet currentAnimator;
    boolean hasFinished;
    /**
     * Messages 446 and 447 from scheduleNextStep and schedulePreviousStep, and the delayed
     * runnables, all go through this handler, so clearing it in onDestroy stops every one of them.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new GuideHandler(this);
    /**
     * Read only in onResume: when it is set and the keyboard is still not enabled, the activity
     * relaunches itself and finishes.
     */
    boolean needsRestart;
    InputMethodManager inputMethodManager;
    /**
     * True only between onCreate building the layout and the first onResume, so the views added in
     * onResume are added once.
     */
    private boolean layoutReady;
    private HintView helpDialog;
    /**
     * Cancelled in onPause, so it does not outlive the visible activity.
     */
    LottieToast pendingTask;
    LottieAnimationView stepAnimOne;
    LottieAnimationView stepAnimTwo;
    LottieAnimationView stepAnimThree;
    LottieAnimationView stepAnimFour;
    LottieAnimationView stepAnimFive;
    boolean pendingFlag;
    /**
     * End size for animateToButton, read from dimension resources in onCreate; it stays 0 if that
     * setup branch did not run.
     */
    int targetWidth;
    int targetHeight;
    /**
     * Set when checkKeyboardSelected begins the closing animation.
     */
    boolean transitioning;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckObtainedBroadcastReceiver.startCheck();
        this.inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // An enabled and selected keyboard needs no guide, so the activity hands off to
        // MainActivityTwo and finishes.
        if (ActivityUtils.isInputMethodEnabled(this, this.inputMethodManager)
                && ActivityUtils.isInputMethodSelected(this, this.inputMethodManager)) {
            this.startActivity(new Intent(this, MainActivityTwo.class));
            this.finish();
        } else {
            // Stays true when no ActivityManager is available, which sends the user to
            // GuideNewActivity.
            boolean hasOpenGLES = true;
            ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
                // hasOpenGLES becomes false only when the reported version is at least 131072, and
                // only that case can take the animated guide.
                hasOpenGLES = configurationInfo.reqGlEsVersion < 131072;
            }

            // The animated guide needs all three checks to pass, and only then does the layout get
            // inflated and layoutReady set.
            if (!hasOpenGLES && !SystemUtils.isLowEndDevice(this) && Build.VERSION.SDK_INT >= 21) {
                this.getWindow().setFlags(1024, 1024);
                this.setRequestedOrientation(1);
                if (this.getSupportActionBar() != null) {
                    this.getSupportActionBar().hide();
                }

                this.setContentView(R.layout.ag);
                this.appContext = this.getApplicationContext();
                this.targetWidth = this.getResources().getDimensionPixelSize(R.dimen.hd);
                this.targetHeight = this.getResources().getDimensionPixelSize(R.dimen.hc);
                this.container = this.findViewById(R.id.m9);
                this.rootFrame = this.findViewById(R.id.sv);
                this.titleText = this.findViewById(R.id.jm);
                this.subtitleText = this.findViewById(R.id.jn);
                this.layoutReady = true;
                // Returns so the setup path does not fall through to the GuideNewActivity launch
                // below.
                return;
            }

            // Any device that fails one of the checks goes to GuideNewActivity, and this activity
            // finishes.
            Intent intent = new Intent(this, GuideNewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
            this.finish();
        }
    }

    final void animateToSquare(final TextView textview, boolean isEnableStep, Animator.AnimatorListener animatorListener) {
        int size = ScreenUtils.dpToPx(this, 50.0F);
        // Both dimensions shrink from their current size to 50 dp together over 200 ms. The layout
        // params are reassigned on each frame so the view re-lays out as it animates.
        ValueAnimator heightAnimator = ValueAnimator.ofInt(textview.getHeight(), size);
        heightAnimator.setInterpolator(new AccelerateInterpolator());
        heightAnimator.addUpdateListener(animation -> {
            int value = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams params = textview.getLayoutParams();
            params.height = value;
            textview.setLayoutParams(params);
        });
        ValueAnimator widthAnimator = ValueAnimator.ofInt(textview.getWidth(), size);
        widthAnimator.setInterpolator(new AccelerateInterpolator());
        widthAnimator.addUpdateListener(animation -> {
            int value = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams params = textview.getLayoutParams();
            params.width = value;
            textview.setLayoutParams(params);
        });
        AnimatorSet set = new AnimatorSet();
        set.setDuration(200L);
        set.playTogether(heightAnimator, widthAnimator);
        // TitleAnimationListener takes over when the shrink ends, carrying the caller's flag and
        // listener.
        set.addListener(new TitleAnimationListener(this, isEnableStep, textview, animatorListener));
        set.start();
    }

    final void openInputPicker() {
        // Queues message 447 before the picker opens, then runDelayed(true) posts the text
        // runnable 400 ms later.
        this.schedulePreviousStep();
        if (this.getSystemService(Context.INPUT_METHOD_SERVICE) != null) {
            ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).showInputMethodPicker();
        }

        this.runDelayed(true);
    }

    final void scheduleNextStep() {
        this.handler.sendMessageDelayed(this.handler.obtainMessage(446), 200L);
    }

    final void schedulePreviousStep() {
        this.handler.sendMessageDelayed(this.handler.obtainMessage(447), 200L);
    }

    final void dismissHelpDialog() {
        if (this.helpDialog != null) {
            this.helpDialog.dismissHint();
            this.helpDialog = null;
        }

    }

    final void runDelayed(final boolean paramBoolean) {
        // Posts GuideTextRunnable with the same flag: 400 ms when true, 1000 ms when false.
        int delay = paramBoolean ? 400 : 1000;
        this.handler.postDelayed(new GuideTextRunnable(this, paramBoolean), delay);
    }

    final void showHelpDialog(final boolean paramBoolean, final String paramString) {
        // Created lazily and reused until dismissHelpDialog clears it, so repeated calls update a
        // single hint view.
        if (this.helpDialog == null) {
            this.helpDialog = new HintView(this);
        }

        this.helpDialog.showHint(paramBoolean, paramString);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // First resume with the keyboard already enabled: only the GL view and the tappable title
        // are added.
        if (this.layoutReady && ActivityUtils.isInputMethodEnabled(this, this.inputMethodManager)) {
            this.layoutReady = false;
            this.glView = new GuideThemeGLSurfaceView(this);
            this.renderer = this.glView.getRenderer();
            this.renderer.setOnUpdateListener(new GuideSensorListener(this));
            // Both -1 sizes equal ViewGroup.LayoutParams.MATCH_PARENT.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
            try {
                // If the first add throws, the view is removed from the container and added again.
                this.container.addView(this.glView, 0, layoutParams);
            } catch (Exception exception) {
                ThrowableExtension.printStackTrace(exception);
                this.container.removeView(this.glView);
                this.container.addView(this.glView, 0, layoutParams);
            }
            this.renderer.spinning = true;
            this.titleText.setText(R.string.awg);
            // Texts are placed at fixed fractions of screen height. For example, a 1756 px screen
            // puts the title at 1756 / 878 × 700 = 1400 and the subtitle at 1300.
            this.titleText.setY(ScreenUtils.getScreenHeight(this) / 878.0F * 700.0F);
            this.titleText.setVisibility(View.VISIBLE);
            this.subtitleText.setText(R.string.awh);
            this.subtitleText.setY(ScreenUtils.getScreenHeight(this) / 878.0F * 650.0F);
            this.subtitleText.setVisibility(View.VISIBLE);
            this.titleText.setOnClickListener(new GuideButtonListener(this));
        } else if (this.layoutReady) {
            this.titleText.setVisibility(View.GONE);
            this.subtitleText.setVisibility(View.GONE);
            this.titleText.setOnClickListener(new InputMethodSettingsClickListener(this));
            this.layoutReady = false;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
            this.backgroundView = new View(this);
            this.backgroundView.setBackgroundColor(this.getResources().getColor(R.color.o4));
            try {
                this.container.addView(this.backgroundView, 0, layoutParams);
            } catch (Exception exception) {
                ThrowableExtension.printStackTrace(exception);
                this.container.removeView(this.backgroundView);
                this.container.addView(this.backgroundView, 0, layoutParams);
            }
            // Adding the GL view at index 0 after the background pushes the background to index 1,
            // so the GL view draws beneath it.
            this.glView = new GuideThemeGLSurfaceView(this);
            this.renderer = this.glView.getRenderer();
            this.renderer.setOnUpdateListener(new RendererCallback(this));
            try {
                this.container.addView(this.glView, 0, layoutParams);
            } catch (Exception exception) {
                ThrowableExtension.printStackTrace(exception);
                this.container.removeView(this.glView);
                this.container.addView(this.glView, 0, layoutParams);
            }

            // Each step animation is appended after the GL view, so it draws on top, starts
            // hidden, and has its own listener class for its end or repeat.
            this.stepAnimOne = new LottieAnimationView(this);
            this.stepAnimOne.setAnimationFromJson(IoUtils.loadJson(""));
            this.stepAnimOne.setVisibility(View.GONE);
            this.container.addView(this.stepAnimOne, layoutParams);
            this.stepAnimOne.addAnimatorListener(new GuideAnimationListener(this));
            this.stepAnimTwo = new LottieAnimationView(this);
            this.stepAnimTwo.setAnimationFromJson(IoUtils.loadJson(""));
            this.stepAnimTwo.setVisibility(View.GONE);
            this.container.addView(this.stepAnimTwo, layoutParams);
            this.stepAnimTwo.addAnimatorListener(new GuideSlideListener(this));
            this.stepAnimThree = new LottieAnimationView(this);
            this.stepAnimThree.setAnimationFromJson(IoUtils.loadJson(""));
            this.stepAnimThree.setVisibility(View.GONE);
            this.container.addView(this.stepAnimThree, layoutParams);
            this.stepAnimThree.addAnimatorListener(new GuideFadeOutListener(this));
            this.stepAnimFour = new LottieAnimationView(this);
            this.stepAnimFour.setAnimationFromJson(IoUtils.loadJson(""));
            this.stepAnimFour.setVisibility(View.GONE);
            // This step loops until it is cancelled, for example by AnimatorUtils in onDestroy.
            this.stepAnimFour.setRepeatCount(ValueAnimator.INFINITE);
            this.container.addView(this.stepAnimFour, layoutParams);
            this.stepAnimFour.addAnimatorListener(new GuideRepeatListener(this));
            this.stepAnimFive = new LottieAnimationView(this);
            this.stepAnimFive.setAnimationFromJson(IoUtils.loadJson(""));
            this.stepAnimFive.setVisibility(View.GONE);
            this.container.addView(this.stepAnimFive, layoutParams);
            this.stepAnimFive.addAnimatorListener(new GuideRemoveListener(this));
        } else if (this.needsRestart && !ActivityUtils.isInputMethodEnabled(this, this.inputMethodManager)) {
            Intent intent = new Intent(this, this.getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
            this.finish();
            return;
        }
        // The GL view needs its onResume and onPause calls to match the activity's. Failures are
        // reported, not rethrown, so the lifecycle call finishes.
        if (this.glView != null) {
            try {
                this.glView.onResume();
            } catch (Exception exception) {
                ThrowableExtension.printStackTrace(exception);
                ErrorReporter.report(exception);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.glView != null) {
            try {
                this.glView.onPause();
            } catch (Exception exception) {
                ThrowableExtension.printStackTrace(exception);
                ErrorReporter.report(exception);
            }
        }

        // Cancels any pending toast so it does not show after the activity leaves the screen.
        if (this.pendingTask != null) {
            this.pendingTask.cancel();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every queued message and runnable, so no delayed step runs on a destroyed
        // activity.
        this.handler.removeCallbacksAndMessages(null);
        if (this.titleText != null) {
            this.titleText.clearAnimation();
        }

        if (this.subtitleText != null) {
            this.subtitleText.clearAnimation();
        }
        // Stops every step animation, including the endlessly repeating fourth one.
        AnimatorUtils.cancelAnimations(stepAnimOne, stepAnimTwo, stepAnimThree, stepAnimFour, stepAnimFive);
        ((ViewGroup) this.findViewById(android.R.id.content)).removeAllViews();
    }

    /**
     * Computes sqrt(1 - (1 - x)²), which rises fast and then levels off. For example, 0 gives 0,
     * 0.5 gives about 0.866 and 1 gives 1. The value under the root goes negative, giving NaN, for
     * x below 0 or above 2.
     */
    final static float circularEase(float input) {
        float inverse = 1f - input;
        float result = 1f - (inverse * inverse);
        return (float) Math.sqrt(result);
    }

    @Override
    public void finish() {
        super.finish();
    }

    // Shrinks the view slightly, then overshoots and settles back to its normal size.
    final void bounceView(View view) {
        // Timing: a 120 ms shrink to 0.9, then a 120 ms grow to 1.05, then an 80 ms settle back to
        // 1.0, which is 320 ms in all.
        ObjectAnimator shrinkX = ObjectAnimator.ofFloat(view, "scaleX", 1.0F, 0.9F);
        shrinkX.setDuration(120L);
        ObjectAnimator shrinkY = ObjectAnimator.ofFloat(view, "scaleY", 1.0F, 0.9F);
        shrinkY.setDuration(120L);
        ObjectAnimator growX = ObjectAnimator.ofFloat(view, "scaleX", 0.9F, 1.05F);
        growX.setDuration(120L);
        ObjectAnimator growY = ObjectAnimator.ofFloat(view, "scaleY", 0.9F, 1.05F);
        growY.setDuration(120L);
        ObjectAnimator settleX = ObjectAnimator.ofFloat(view, "scaleX", 1.05F, 1.0F);
        settleX.setDuration(80L);
        ObjectAnimator settleY = ObjectAnimator.ofFloat(view, "scaleY", 1.05F, 1.0F);
        settleY.setDuration(80L);
        AnimatorSet set = new AnimatorSet();
        set.play(growX).with(growY).before(settleX).before(settleY);
        // Kept in a field so checkKeyboardSelected can cancel the pulse before the closing shrink
        // begins.
        this.currentAnimator = new AnimatorSet();
        this.currentAnimator.play(shrinkX).with(shrinkY).before(set);
        this.currentAnimator.addListener(new PulseAnimationListener(this, view));
        this.currentAnimator.start();
    }

    final void animateToButton(final TextView textview) {
        // Grows or shrinks both dimensions to the resource-defined button size over 150 ms, then
        // HintAnimationListener takes over.
        ValueAnimator heightAnimator = ValueAnimator.ofInt(textview.getHeight(), this.targetHeight);
        heightAnimator.setInterpolator(new DecelerateInterpolator());
        heightAnimator.addUpdateListener(animation -> {
            int value = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams params = textview.getLayoutParams();
            params.height = value;
            textview.setLayoutParams(params);
        });
        ValueAnimator widthAnimator = ValueAnimator.ofInt(textview.getWidth(), this.targetWidth);
        widthAnimator.setInterpolator(new DecelerateInterpolator());
        widthAnimator.addUpdateListener(animation -> {
            int value = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams params = textview.getLayoutParams();
            params.width = value;
            textview.setLayoutParams(params);
        });
        AnimatorSet set = new AnimatorSet();
        set.setDuration(150L);
        set.playTogether(heightAnimator, widthAnimator);
        set.addListener(new HintAnimationListener(this, textview));
        set.start();
    }

    // Restarts the guide once the keyboard is enabled, otherwise checks again later.
    final void checkKeyboardEnabled() {
        // Reads the application context on every check before asking the input method manager.
        this.appContext = this.getApplicationContext();
        if (this.appContext != null && ActivityUtils.isInputMethodEnabled(this.appContext, this.inputMethodManager)) {
            // Relaunches this class with SINGLE_TOP and CLEAR_TOP, so an instance already at the
            // top of the task gets the intent instead of a new copy being created.
            this.startActivity(new Intent(this, this.getClass()).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED));
            this.dismissHelpDialog();
            // PermissionCheckRunnable runs 100 ms after the relaunch intent is sent.
            this.handler.postDelayed(new PermissionCheckRunnable(this), 100L);
            return;
        }
        // Not enabled yet: queues message 446 again for 200 ms later.
        this.scheduleNextStep();
    }

    // Continues once the keyboard is enabled and selected, otherwise checks again later.
    final void checkKeyboardSelected() {
        this.appContext = this.getApplicationContext();
        if (ActivityUtils.isInputMethodEnabled(this.appContext, this.inputMethodManager)
                && ActivityUtils.isInputMethodSelected(this.appContext, this.inputMethodManager)) {
            this.dismissHelpDialog();
            // Marks the closing transition before the title starts to shrink.
            this.transitioning = true;
            if (this.currentAnimator != null) {
                // Stops any running pulse from bounceView so it does not fight the shrink
                // animation.
                this.currentAnimator.cancel();
            }
            this.animateToSquare(this.titleText, false, new GuideCompleteListener(this));
            return;
        }
        // Not both enabled and selected yet: queues message 447 again for 200 ms later.
        this.schedulePreviousStep();
    }

}
