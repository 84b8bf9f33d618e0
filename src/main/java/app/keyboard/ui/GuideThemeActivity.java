/*
 * Walks the user through enabling and then selecting this keyboard, using Lottie animation views
 * and a bottom panel made of a button, a progress bar, a subtitle and a terms text. onCreate sends
 * the user straight to MainActivityTwo when the keyboard is already enabled and selected, or to
 * GuideNewActivity when OpenGL ES 2.0 is missing or GuideUtils asks for the simple guide.
 * Otherwise onCreate lays out the panel and hides it, and the first onResume builds the animation
 * views. The static helpers are called from the listener and runnable classes. They animate the
 * panel, open the system input method settings or picker, and check the input method state. Each
 * check method queues its handler message again while its condition is still unmet.
 */
package app.keyboard.ui;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import b.keyboard.R;

import com.airbnb.lottie.LottieAnimationView;
import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.listener.receiver.CheckObtainedBroadcastReceiver;
import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.common.utils.AnimatorUtils;
import com.android.inputmethod.common.utils.GuideUtils;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.utils.ToastUtils;
import com.android.inputmethod.common.utils.lottie.LottieLoader;
import com.android.inputmethod.common.view.hint.HintView;
import com.android.inputmethod.common.view.progressbar.MagicProgressBar;
import com.android.inputmethod.latin.utils.ViewLayoutUtils;

public class GuideThemeActivity extends AppCompatActivity {

    /**
     * Message codes that scheduleStep446 and scheduleStep447 post with a 200 ms delay.
     * checkKeyboardEnabled and checkKeyboardSelected queue them again while their condition fails.
     */
    private static final int MSG_STEP_RUN_SELECTION = 446;
    private static final int MSG_STEP_RUN_SELECTION_RESULT = 447;

    /**
     * The four stages of the animated guide. onResume creates all four on a fresh setup, but only
     * animationView4 when the keyboard is already enabled, and onDestroy passes all four to
     * AnimatorUtils.cancelAnimations.
     */
    LottieAnimationView animationView1, animationView2;

    LottieAnimationView animationView3, animationView4;

    FrameLayout animationContainer;

    MagicProgressBar progressBar;
    TextView termsText;

    TextView nextButton;
    TextView subtitleView;

    /**
     * Assigned in onCreate and assigned again by both check methods before use. The toast shown
     * when the settings screen cannot be opened also uses it.
     */
    Context appContext;

    InputMethodManager inputMethodManager;

    boolean pendingCheck;
    /**
     * When set, and the keyboard is still not enabled on a later resume, onResume relaunches this
     * activity in a new task and finishes this one.
     */
    boolean needsRestart;

    private HintView popupDialog;
    /**
     * Set to true at the end of onCreate and cleared by the first onResume, so the animation views
     * are built only once per instance and later resumes fall through to the restart check.
     */
    private boolean showAnimations;

    /**
     * Tied to this instance. onDestroy removes all of its callbacks and messages so that no
     * delayed step or check runs after destruction.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new GuideThemeHandler(this);

    /**
     * Clears the flag for callers holding only the activity reference. The return value is always
     * false.
     */
    static boolean clearPendingCheck(GuideThemeActivity activity) {
        activity.pendingCheck = false;
        return false;
    }

    /**
     * Earlier messages are not removed, so each call adds another pending message of this code.
     */
    final void scheduleStep446() {
        handler.sendMessageDelayed(
                handler.obtainMessage(MSG_STEP_RUN_SELECTION), 200);
    }

    final void scheduleStep447() {
        handler.sendMessageDelayed(
                handler.obtainMessage(MSG_STEP_RUN_SELECTION_RESULT), 200);
    }

    final void dismissDialog() {
        if (popupDialog != null) {
            popupDialog.dismissHint();
            popupDialog = null;
        }
    }

    /**
     * Posts the result runnable after 400 ms on success and after 1000 ms otherwise.
     * openInputMethodSettings passes false and openInputMethodPicker passes true, so the picker
     * path moves on sooner.
     */
    final void advanceAfterDelay(boolean succeeded) {
        Runnable advance = new GuideThemeShowResultRunnable(this, succeeded);
        int delayMillis = succeeded ? 400 : 1000;
        handler.postDelayed(advance, delayMillis);
    }

    /**
     * A single HintView is created lazily and reused. dismissDialog nulls it, so the next call
     * builds a fresh one.
     */
    final void showDialog(boolean isLight, String hint) {
        if (popupDialog == null) {
            popupDialog = new HintView(GuideThemeActivity.this);
        }
        popupDialog.showHint(isLight, hint);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CheckObtainedBroadcastReceiver.startCheck();

        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // Setup is already complete, so the method returns before any view lookup. The panel
        // fields stay null, which the null checks in onDestroy allow for, and showAnimations stays
        // false, so onResume does nothing.
        if (ActivityUtils.isInputMethodEnabled(this, inputMethodManager)
                && ActivityUtils.isInputMethodSelected(this, inputMethodManager)) {
            Intent intent = new Intent(this, MainActivityTwo.class);
            startActivity(intent);
            finish();
            return;
        }
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        // The animated guide needs OpenGL ES 2.0; otherwise fall back to the plain guide
        boolean supportsGles2 = activityManager != null
                && activityManager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
        if (!supportsGles2 || GuideUtils.useSimpleGuide(this)) {

            Intent intent = new Intent(this, GuideNewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return;
        }

        // The panel is positioned below from the display height, so the window is made fullscreen
        // and locked to portrait.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        setContentView(R.layout.e5);
        appContext = getApplicationContext();
        progressBar = (MagicProgressBar) findViewById(R.id.su);
        termsText = (TextView) findViewById(R.id.a2t);

        animationContainer = (FrameLayout) findViewById(R.id.m9);

        nextButton = (TextView) findViewById(R.id.jm);
        subtitleView = (TextView) findViewById(R.id.a1k);
        nextButton.setOnClickListener(new GuideThemeBackClickListener(this));

        {
            // The resource string must contain "Terms". Otherwise indexOf returns -1 and setSpan
            // rejects the negative start. The click, underline and colour spans all run from that
            // word to the end of the string.
            TextView tv = termsText;
            String str = getResources().getString(R.string.ex);
            SpannableString spanString = new SpannableString(str);
            spanString.setSpan(new GuideThemeLinkSpan(this, tv), str.indexOf("Terms"), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new UnderlineSpan(), str.indexOf("Terms"), str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.oz)), str.indexOf("Terms"), str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Without LinkMovementMethod the clickable span would not receive taps.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setHighlightColor(getResources().getColor(R.color.oa));
            tv.setText(spanString);
        }

        WindowManager wm = (WindowManager) AnyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        wm.getDefaultDisplay().getSize(outSize);
        int maxY = outSize.y;

        // Stack the views upwards from the bottom of the screen
        ViewGroup.LayoutParams params;
        // The button is pinned to the bottom and each later view is stacked above the running
        // total. For example, with 2 px per dp and maxY 1920: the button is 124 px at y 1796, the
        // bar adds 6 (nextY 130, y 1790), the gap adds 16 (146), and a 60 px terms text sits at y
        // 1714.
        int nextY = 0;
        params = nextButton.getLayoutParams();
        params.height = ScreenUtils.dpToPx(62.0F);
        nextY += params.height;
        nextButton.setLayoutParams(params);
        nextButton.setY(maxY - nextY);

        params = progressBar.getLayoutParams();
        params.height = ScreenUtils.dpToPx(3.0F);
        nextY += params.height;
        progressBar.setLayoutParams(params);
        progressBar.setY(maxY - nextY);

        nextY += ScreenUtils.dpToPx(8.0F);

        View terms = termsText;
        // The view is measured with no limits so that its height is known before layout. The width
        // is unconstrained too, so the height is that of unwrapped text.
        terms.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        nextY += terms.getMeasuredHeight();
        termsText.setY(maxY - nextY);

        // Placed by a fixed offset from the bottom, independent of the stacked total above. With 2
        // px per dp and maxY 1920, it sits at 1614.
        subtitleView.setY(maxY - ScreenUtils.dpToPx(153.0F));

        showAnimations = true;

        nextButton.setVisibility(View.GONE);
        subtitleView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        termsText.setVisibility(View.GONE);
    }

    /**
     * Each view is inserted at index 0, beneath the ones added before it. After the fresh-setup
     * branch of onResume, animationView1 is on top and animationView4 is at the bottom. Views
     * start GONE.
     */
    private void addAnimation(LottieAnimationView lottieAnimationView, String assetName) {
        lottieAnimationView.setVisibility(View.GONE);
        lottieAnimationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        animationContainer.addView(lottieAnimationView, 0, ViewLayoutUtils.newMatchLayoutParams());
        LottieLoader.loadAnimation(lottieAnimationView, assetName);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The keyboard is already enabled on the first resume, so the earlier stages are skipped
        // and only the looping final stage is built and played.
        if (showAnimations && ActivityUtils.isInputMethodEnabled(this, inputMethodManager)) {
            showAnimations = false;

            animationView4 = new LottieAnimationView(this);
            addAnimation(animationView4, "");
            animationView4.setRepeatCount(ValueAnimator.INFINITE);
            animationView4.addAnimatorListener(new GuideThemeShowSecondListener(this));
            animationView4.playAnimation();
            return;
        }

        // Fresh setup: all four stages are built with their listeners, but only animationView1 is
        // started here.
        if (showAnimations) {
            showAnimations = false;

            animationView1 = new LottieAnimationView(this);
            addAnimation(animationView1, "");

            animationView1.addAnimatorListener(new GuideThemeSlideInListener(this));

            // Part two
            animationView2 = new LottieAnimationView(this);
            addAnimation(animationView2, "");
            animationView2.setRepeatCount(ValueAnimator.INFINITE);
            animationView2.addAnimatorListener(new GuideThemeAnimRepeatListener(this));

            // Part three
            animationView3 = new LottieAnimationView(this);
            addAnimation(animationView3, "");
            animationView3.addAnimatorListener(new GuideThemeSlideOutListener(this));

            // Part four
            animationView4 = new LottieAnimationView(this);
            addAnimation(animationView4, "");
            animationView4.setRepeatCount(ValueAnimator.INFINITE);
            animationView4.addAnimatorListener(new GuideThemeHideListener(this));

            animationView1.playAnimation();
            return;
        }

        // Only runs on resumes after the first. The activity restarts itself as a new task when
        // needsRestart is set and the keyboard still is not enabled.
        if (needsRestart && !ActivityUtils.isInputMethodEnabled(this, inputMethodManager)) {
            Intent intent = new Intent(this, getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending 446 and 447 messages and the posted runnables, which all reference
        // this activity.
        handler.removeCallbacksAndMessages(null);
        if (nextButton != null) {
            nextButton.clearAnimation();
        }

        if (subtitleView != null) {
            subtitleView.clearAnimation();
        }

        AnimatorUtils.cancelAnimations(animationView1, animationView2, animationView3, animationView4);
        ((ViewGroup) findViewById(android.R.id.content)).removeAllViews();
    }

    /**
     * Fades in the button and terms, slides in the subtitle and progress bar, and fills the progress bar halfway.
     */
    static void showFirstStepViews(GuideThemeActivity activity) {
        // The button and terms fade over 96 ms after a 192 ms delay. They fade from 192 to 288 ms,
        // finishing 72 ms after the 216 ms slide of the subtitle and progress bar.
        activity.nextButton.setAlpha(0.0F);
        activity.nextButton.animate().alpha(1.0F).setDuration(96L).setStartDelay(192L)
                .setListener(new GuideThemeRetryStartListener(activity)).start();
        activity.termsText.setAlpha(0.0F);
        activity.termsText.animate().alpha(1.0F).setDuration(96L).setStartDelay(192L)
                .setListener(new GuideThemeShowOtherListener(activity)).start();
        // The current translation becomes the target. The view then jumps 640 dp down and slides
        // back, so it returns to where onCreate placed it with setY.
        float subtitleY = activity.subtitleView.getTranslationY();
        activity.subtitleView.setTranslationY(ScreenUtils.dpToPx(640.0F));
        activity.subtitleView.animate().translationY(subtitleY).setDuration(216L)
                .setListener(new GuideThemeTextShowListener(activity)).start();
        float progressY = activity.progressBar.getTranslationY();
        activity.progressBar.setTranslationY(ScreenUtils.dpToPx(640.0F));
        activity.progressBar.animate().translationY(progressY).setDuration(216L)
                .setListener(new GuideThemeShowBackgroundListener(activity)).start();
        // Fills to half. hideStepViews later finishes the bar from here to full over 120 ms.
        activity.progressBar.setSmoothPercent(0.5F, 240L);
    }

    static void hideStepViews(GuideThemeActivity activity) {
        activity.nextButton.animate().alphaBy(0.0F).setDuration(96L)
                .setListener(new GuideThemeButtonShowListener(activity)).start();
        activity.subtitleView.animate().alphaBy(0.0F)
                .setListener(new GuideThemeTextAnimListener(activity)).start();
        // Completes the bar from the fraction the show method left, for example from 0.5 after
        // showFirstStepViews.
        activity.progressBar.setSmoothPercent(1.0F, 120L);
        ValueAnimator.ofObject(new ArgbEvaluator(), activity.progressBar.getBackgroundColor(), -15838015)
                .addUpdateListener(new GuideThemeColorUpdateListener(activity));
    }

    /**
     * Same entrance as the first step, but fills the progress bar completely.
     */
    static void showSecondStepViews(GuideThemeActivity activity) {
        // Same timings as showFirstStepViews, but each animation carries its own listener class.
        activity.nextButton.setAlpha(0.0F);
        activity.nextButton.animate().alpha(1.0F).setDuration(96L).setStartDelay(192L)
                .setListener(new GuideThemeButtonStartListener(activity)).start();
        activity.termsText.setAlpha(0.0F);
        activity.termsText.animate().alpha(1.0F).setDuration(96L).setStartDelay(192L)
                .setListener(new GuideThemeShowSecondViewListener(activity)).start();
        float subtitleY = activity.subtitleView.getTranslationY();
        activity.subtitleView.setTranslationY(ScreenUtils.dpToPx(640.0F));
        activity.subtitleView.animate().translationY(subtitleY).setDuration(216L)
                .setListener(new GuideThemeTitleShowListener(activity)).start();
        float progressY = activity.progressBar.getTranslationY();
        activity.progressBar.setTranslationY(ScreenUtils.dpToPx(640.0F));
        activity.progressBar.animate().translationY(progressY).setDuration(216L)
                .setListener(new GuideThemeShowPanelListener(activity)).start();
        activity.progressBar.setSmoothPercent(1.0F, 240L);
    }

    static void openInputMethodSettings(GuideThemeActivity activity) {
        // Message 446 is queued before the settings screen opens, so it is already pending while
        // the user is away.
        activity.scheduleStep446();
        Intent intent = new Intent("android.settings.INPUT_METHOD_SETTINGS");
        // NO_HISTORY keeps the settings screen out of the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            activity.startActivity(intent);
            activity.advanceAfterDelay(false);
        } catch (ActivityNotFoundException e) {
            ToastUtils.makeText(activity.appContext, R.string.q2, Toast.LENGTH_LONG).show();
        }
    }

    static void openInputMethodPicker(GuideThemeActivity activity) {
        // Queues 447, shows the system picker if the service is available, and calls
        // advanceAfterDelay(true) whether or not the picker was shown.
        activity.scheduleStep447();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showInputMethodPicker();
        }
        activity.advanceAfterDelay(true);
    }

    /**
     * Brings this screen back once the keyboard is enabled, otherwise checks again later.
     */
    static void checkKeyboardEnabled(GuideThemeActivity activity) {
        activity.appContext = activity.getApplicationContext();
        if (activity.appContext != null
                && ActivityUtils.isInputMethodEnabled(activity.appContext, activity.inputMethodManager)) {
            // SINGLE_TOP with CLEAR_TOP brings the existing instance back to the front, over the
            // settings screen, instead of stacking a new copy.
            activity.startActivity(new Intent(activity, activity.getClass()).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED));
            activity.dismissDialog();
            // The enable runnable follows 100 ms after the relaunch request and the dialog
            // dismissal.
            activity.handler.postDelayed(new GuideThemeEnableRunnable(activity), 100L);
            return;
        }
        // Not enabled yet, so message 446 is queued again.
        activity.scheduleStep446();
    }

    /**
     * Opens the main screen once the keyboard is enabled and selected, otherwise checks again later.
     */
    static void checkKeyboardSelected(GuideThemeActivity activity) {
        activity.appContext = activity.getApplicationContext();
        if (ActivityUtils.isInputMethodEnabled(activity.appContext, activity.inputMethodManager)
                && ActivityUtils.isInputMethodSelected(activity.appContext, activity.inputMethodManager)) {
            activity.dismissDialog();
            Intent intent = new Intent(activity, MainActivityTwo.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            if (activity.getIntent() != null && activity.getIntent().getExtras() != null) {
                // The incoming extras are copied first, so the show_keyboard value added next
                // overrides any value they carried.
                intent.putExtras(activity.getIntent().getExtras());
            }
            intent.putExtra("show_keyboard", true);
            activity.startActivity(intent);
            // Called right after startActivity so that the custom transition applies to this
            // switch.
            activity.overridePendingTransition(R.anim.m, R.anim.n);
            activity.finish();
            return;
        }
        // Not both enabled and selected yet, so message 447 is queued again.
        activity.scheduleStep447();
    }

}
