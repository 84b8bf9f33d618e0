/*
 * Walks the user through enabling the keyboard and then selecting it as the current input method,
 * while a two-page pager plays animated previews and two step buttons show which step is active.
 * onResume and checkInputMethodState run the same enabled/selected checks to choose between step
 * one, step two and leaving for MainActivityTwo. openInputMethodSettings and openInputMethodPicker
 * register a content observer on secure settings and queue delayed work on the main-thread
 * handler. MessageHandler then re-runs the check on 446 or stops observing on 447. A three-second
 * Rx interval ticks on the main thread while its predicate holds, and PageSwitchHandler flips the
 * pager between its two pages on message 1. onDestroy tears down the handlers, subscription,
 * observer, timer, tracked animators and ripples set up along the way.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.common.utils.AnimatorUtils;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.utils.DisposableUtils;
import com.android.inputmethod.common.utils.HandlerUtils;
import com.android.inputmethod.common.utils.ToastUtils;
import com.android.inputmethod.common.view.guide.GuideFragmentAdapter;
import com.android.inputmethod.common.view.hint.HintView;
import com.android.inputmethod.common.view.riipleview.RippleView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

/**
 * The static helpers below take the activity as a parameter and read and write its package-private
 * fields directly, so those fields are state shared between the lifecycle methods and the helpers.
 */
@SuppressWarnings({"InnerClassMayBeStatic", "deprecation"})
public class GuideNewActivity extends Activity {
    @Nullable
    private ViewGroup rootContainer;

    @Nullable
    private ViewPager guidePager;

    @Nullable
    InputMethodManager inputMethodManager;

    @Nullable
    private SpannableString termsSpan;

    @Nullable
    TextView termsText, leftStatusText, rightStatusText, leftLabel, rightLabel;

    // Created once per instance and reused for every register and unregister; onDestroy
    // unregisters it before setting the field to null.
    @Nullable
    private ContentObserver settingsObserver = new GuideNewSettingsObserver(this);

    @Nullable
    private Disposable rxSubscription;

    // Outcome of the last settings check: 0 means not enabled, 1 means enabled but not selected, 2
    // means enabled and selected. Only checkInputMethodState sets 2; onResume sets only 0 or 1.
    private int pendingState;

    // Animators cancelled in onDestroy. Only the first and last animator of each page and the two
    // AnimatorSets are added here; cancelling a set also stops the children it is running.
    @NonNull
    ArrayList<Animator> animators = new ArrayList<>();

    @Nullable
    HintView popup;

    // startSwitchTimer cancels the previous Timer before creating a new one, so at most one 5 s
    // task is pending. Timer tasks run on the timer's own thread, not the main thread.
    @Nullable
    Timer timer;

    // Which step button is active: 0 after showFirstStep, 1 after showSecondStep.
    int currentState;

    boolean destroyed;

    // Non-null while the settings observer is registered; unregisterSettingsObserver unregisters
    // only when it is set and then clears it. checkInputMethodState also assigns it.
    @Nullable
    Context appContext;

    @Nullable
    AnimatorSet secondAnimatorSet, firstAnimatorSet;

    @Nullable
    PageSwitchHandler pageSwitchHandler;

    // Created while the activity is constructed on the main thread, so it posts to the main
    // looper; all delayed runnables go through it and are cleared in onDestroy.
    @NonNull
    private Handler handler = new Handler();

    // Holds the activity through a weak reference, so a queued message such as the 45 s timeout
    // does not keep a finished activity reachable.
    @Nullable
    MessageHandler messageHandler;

    @Nullable
    View leftDivider, rightDivider;

    @Nullable
    private ImageView leftCheckIcon, rightCheckIcon;

    @Nullable
    LinearLayout rightStepButton, leftStepButton;

    @Nullable
    FrameLayout rightStepFrame, leftStepFrame;

    @Nullable
    RippleView leftRipple, rightRipple;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // finish() only marks the activity to close, so when setup is already complete the rest of
        // onCreate still runs and inflates the layout before the activity goes away.
        if (ActivityUtils.isInputMethodEnabled(this, inputMethodManager)
                && ActivityUtils.isInputMethodSelected(this, inputMethodManager)) {
            startActivity(new Intent(this, MainActivityTwo.class));
            finish();
        }

        setContentView(b.keyboard.R.layout.af);

        // Both handlers exist before any listener or helper can post to them.
        pageSwitchHandler = new PageSwitchHandler(this);

        messageHandler = new MessageHandler(this);

        leftStepButton = (LinearLayout) findViewById(b.keyboard.R.id.rx);
        rightStepButton = (LinearLayout) findViewById(b.keyboard.R.id.sf);
        leftStepFrame = (FrameLayout) findViewById(b.keyboard.R.id.k6);
        rightStepFrame = (FrameLayout) findViewById(b.keyboard.R.id.kc);
        leftStatusText = (TextView) findViewById(b.keyboard.R.id.a2l);
        rightStatusText = (TextView) findViewById(b.keyboard.R.id.a30);
        leftCheckIcon = (ImageView) findViewById(b.keyboard.R.id.po);
        rightCheckIcon = (ImageView) findViewById(b.keyboard.R.id.qv);
        leftLabel = (TextView) findViewById(b.keyboard.R.id.a2k);
        rightLabel = (TextView) findViewById(b.keyboard.R.id.a2z);
        termsText = (TextView) findViewById(b.keyboard.R.id.a2t);
        guidePager = (ViewPager) findViewById(b.keyboard.R.id.a41);
        rootContainer = (ViewGroup) findViewById(b.keyboard.R.id.rz);


        // Pages are inflated with a null parent and handed to the adapter as ready views, in pager
        // order: index 0 then index 1.
        final LayoutInflater inflater = LayoutInflater.from(this);

        final View firstPage = inflater.inflate(b.keyboard.R.layout.ed, null);

        firstPageIcon1 = (ImageView) firstPage.findViewById(b.keyboard.R.id.q2);

        firstPageIcon2 = (ImageView) firstPage.findViewById(b.keyboard.R.id.q3);

        firstPageIcon3 = (ImageView) firstPage.findViewById(b.keyboard.R.id.qx);

        firstPageIcon4 = (ImageView) firstPage.findViewById(b.keyboard.R.id.pz);

        firstPageIcon5 = (ImageView) firstPage.findViewById(b.keyboard.R.id.q1);

        firstPageIcon6 = (ImageView) firstPage.findViewById(b.keyboard.R.id.py);

        firstPageIcon7 = (ImageView) firstPage.findViewById(b.keyboard.R.id.q0);

        firstPageIcon8 = (ImageView) firstPage.findViewById(b.keyboard.R.id.px);


        final View secondPage = inflater.inflate(b.keyboard.R.layout.ee, null);

        page2Background = (ImageView) secondPage.findViewById(b.keyboard.R.id.qa);

        page2Header = (ImageView) secondPage.findViewById(b.keyboard.R.id.qg);

        page2Icon1 = (ImageView) secondPage.findViewById(b.keyboard.R.id.qb);

        page2Icon2 = (ImageView) secondPage.findViewById(b.keyboard.R.id.qc);

        page2Icon3 = (ImageView) secondPage.findViewById(b.keyboard.R.id.qd);

        page2Icon4 = (ImageView) secondPage.findViewById(b.keyboard.R.id.qf);

        page2Icon5 = (ImageView) secondPage.findViewById(b.keyboard.R.id.qe);

        page2Footer = (ImageView) secondPage.findViewById(b.keyboard.R.id.q_);

        final ArrayList<View> guidePages = new ArrayList<>();
        guidePages.add(firstPage);
        guidePages.add(secondPage);

        final GuideFragmentAdapter adapter = new GuideFragmentAdapter(guidePages);

        guidePager.setAdapter(adapter);

        leftDivider = findViewById(b.keyboard.R.id.a3o);
        rightDivider = findViewById(b.keyboard.R.id.a3p);

        leftRipple = (RippleView) findViewById(b.keyboard.R.id.wb);
        rightRipple = (RippleView) findViewById(b.keyboard.R.id.wf);

        // Centered ripples spread from the middle of the view instead of the touch point.
        rightRipple.setCentered(true);
        leftRipple.setCentered(true);

        guidePager.addOnPageChangeListener(new GuidePageListener(this));

        // The left ripple gets the next listener and the right one the back listener; only one of
        // them is enabled at a time, as set by showFirstStep and showSecondStep.
        leftRipple.setOnClickListener(new GuideNewNextClickListener(this));

        rightRipple.setOnClickListener(new GuideNewBackClickListener(this));

        // Flowable.interval emits every 3 s on the computation scheduler. onBackpressureDrop
        // discards ticks the main thread has not yet taken, and takeWhile ends the stream the
        // first time the predicate returns false.
        Flowable<Long> flowable = Flowable.interval(3000, TimeUnit.MILLISECONDS);
        // The subscription is kept so onDestroy can dispose it; the interval would otherwise keep
        // ticking after the activity is gone.
        rxSubscription =
                flowable.onBackpressureDrop()
                        .takeWhile(new GuideNewNotFinishedPredicate(this))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new GuideNewPulseAnimationConsumer(this));


        // The string must contain "Terms": otherwise indexOf returns -1 and setSpan throws
        // IndexOutOfBoundsException. For a 40-character text with "Terms" at index 25, all three
        // spans cover 25 to 40.
        String text = getResources().getString(b.keyboard.R.string.ex);

        termsSpan = new SpannableString(text);

        // Everything from "Terms" to the end becomes a clickable, underlined, colored link.
        termsSpan.setSpan(
                new GuideThemeLinkSpan(this, termsText),
                text.indexOf("Terms"),
                text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // INCLUSIVE_INCLUSIVE lets the underline and color extend over text inserted at either
        // edge, whereas the link span is exclusive at both ends.
        termsSpan.setSpan(
                new UnderlineSpan(),
                text.indexOf("Terms"),
                text.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        termsSpan.setSpan(
                new ForegroundColorSpan(
                        getResources().getColor(b.keyboard.R.color.fo)),
                text.indexOf("Terms"),
                text.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Without LinkMovementMethod the clickable span gets no touch events; the highlight color
        // is what shows while the link is pressed.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setHighlightColor(getResources().getColor(b.keyboard.R.color.oa));

        termsText.setText(termsSpan);
    }

    // On message 1, moves the pager from page 0 to 1 or from 1 back to 0; any other current index
    // is left unchanged.
    static final class PageSwitchHandler extends Handler {
        WeakReference<GuideNewActivity> activityRef;

        PageSwitchHandler(GuideNewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            if (msg.what == 1) {
                GuideNewActivity activity = activityRef.get();
                switch (activity.guidePager.getCurrentItem()) {
                    case 0:
                        activity.guidePager.setCurrentItem(1);
                        break;
                    case 1:
                        activity.guidePager.setCurrentItem(0);
                }
            }

            // Messages other than 1 fall through to the base Handler, which ignores them.
            super.handleMessage(msg);
        }
    }

    // Routes delayed settings messages: 446 re-checks whether the keyboard is enabled and
    // selected, and 447 stops observing secure settings.
    static final class MessageHandler extends Handler {
        WeakReference<GuideNewActivity> activityRef;

        MessageHandler(GuideNewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            GuideNewActivity activity = activityRef.get();
            // Returns quietly once the activity has been collected or onDestroy has cleared the
            // reference.
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case 446:
                    GuideNewActivity.checkInputMethodState(activity);
                    break;
                case 447:
                    activity.unregisterSettingsObserver();
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    ImageView page2Header;
    ImageView page2Background;

    ImageView firstPageIcon7;
    ImageView page2Icon5;
    ImageView firstPageIcon3;

    @Nullable
    ImageView page2Footer;

    ImageView firstPageIcon4;

    @Nullable
    ImageView page2Icon4;
    ImageView firstPageIcon8;

    @Nullable
    ImageView firstPageIcon1;

    @Nullable
    ImageView firstPageIcon2;
    ImageView firstPageIcon6;
    ImageView firstPageIcon5;

    ImageView page2Icon3, page2Icon2, page2Icon1;

    // Posts GuideNewShowResultToastRunnable on the main handler after 400 ms on the picker path
    // (true) or 1000 ms on the settings path (false), and passes the flag on to the runnable.
    final void scheduleSwitch(boolean permissionConfirmed) {

        int delay = permissionConfirmed ? 400 : 1000;

        handler.postDelayed(new GuideNewShowResultToastRunnable(this, permissionConfirmed), delay);
    }

    // Nulling the field makes the next showHint build a fresh HintView.
    private void dismissPopup() {
        if (popup != null) {
            popup.dismissHint();
            popup = null;
        }
    }

    // Registers with descendants included, so a change to any secure setting, which includes the
    // enabled and default input method entries, notifies the observer. The application context is
    // used for both register and unregister.
    final void registerSettingsObserver() {
        appContext = getApplicationContext();
        appContext.getContentResolver().registerContentObserver(Settings.Secure.CONTENT_URI, true, settingsObserver);
    }

    // Also drops a pending 447, so an early unregister does not leave the 45 s timeout queued.
    private void unregisterSettingsObserver() {
        messageHandler.removeMessages(447);
        if (appContext != null) {
            appContext.getContentResolver().unregisterContentObserver(settingsObserver);
            appContext = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The refresh runnable runs 200 ms after every resume, including returns from the settings
        // screen or the picker.
        handler.postDelayed(
                new GuideNewRefreshRunnable(this), 200);

        // Not enabled gives step one (pendingState 0); enabled but not selected gives step two
        // (1); enabled and selected hands off to the main screen.
        if (!ActivityUtils.isInputMethodEnabled(this, inputMethodManager)) {
            pendingState = 0;
            showFirstStep();
        } else if (!ActivityUtils.isInputMethodSelected(this, inputMethodManager)) {
            pendingState = 1;
            showSecondStep();
        } else if (ActivityUtils.isInputMethodSelected(this, inputMethodManager)) {
            openMainActivity();
        }

        // Any hint still showing is dismissed on each resume.
        dismissPopup();
    }

    @Override
    protected void onStart() {
        super.onStart();

        dismissPopup();

        // Drops a queued re-check when the activity becomes visible again; onResume performs its
        // own check right after.
        messageHandler.removeMessages(446);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Queued callbacks and the interval are stopped first, so nothing posted earlier runs
        // against views that are being torn down below.
        HandlerUtils.clear(handler);
        HandlerUtils.clear(pageSwitchHandler);
        HandlerUtils.clear(messageHandler);
        DisposableUtils.dispose(rxSubscription);

        // Undoes registerSettingsObserver if it is still active and removes the pending 447
        // timeout.
        unregisterSettingsObserver();

        dismissPopup();

        if (timer != null) {
            timer.cancel();
        }

        if (messageHandler != null) {
            // Clearing the weak reference makes any MessageHandler message that still arrives
            // return early.
            messageHandler.activityRef.clear();
        }

        // Cancels the tracked animators, including both AnimatorSets if they were built.
        AnimatorUtils.cancelAnimations(animators);

        destroyed = false;
        settingsObserver = null;

        // Clearing listeners, text and views drops references from the views back into this
        // activity's listener and span objects.
        if (guidePager != null) {
            guidePager.clearOnPageChangeListeners();
        }

        if (termsText != null) {
            termsText.setText("");
        }

        // Each ripple is released before its click listener is removed and the field is nulled;
        // destroyed turns true only after this.
        RippleView rippleView = rightRipple;
        rippleView.release();

        rippleView = leftRipple;
        rippleView.release();

        leftRipple.setOnClickListener(null);
        rightRipple.setOnClickListener(null);
        rightRipple = null;
        leftRipple = null;
        destroyed = true;

        // Removing all child views detaches both pages and the step buttons from the root.
        if (rootContainer != null) {
            rootContainer.removeAllViews();
        }
    }

    // Step one active: the right side gets the bn/bp styling and the only enabled ripple, the left
    // side the inactive styling and its status text. showSecondStep mirrors this and swaps the left
    // status text for the check icon.
    final void showFirstStep() {
        currentState = 0;

        leftRipple.setEnabled(false);

        rightStepButton.setBackground(getResources().getDrawable(b.keyboard.R.drawable.bn));
        rightStepFrame.setBackground(getResources().getDrawable(b.keyboard.R.drawable.bp));
        rightLabel.setTextColor(getResources().getColor(b.keyboard.R.color.fi));

        rightRipple.setEnabled(true);

        leftStepButton.setBackground(getResources().getDrawable(b.keyboard.R.drawable.bm));
        leftStepFrame.setBackground(getResources().getDrawable(b.keyboard.R.drawable.bo));
        leftLabel.setTextColor(getResources().getColor(b.keyboard.R.color.oz));
        leftCheckIcon.setVisibility(View.GONE);
        leftStatusText.setVisibility(View.VISIBLE);
    }

    // rightCheckIcon and rightStatusText are changed by neither step method, so they keep whatever
    // the layout gives them.
    final void showSecondStep() {
        currentState = 1;

        rightRipple.setEnabled(false);

        leftStepButton.setBackground(getResources().getDrawable(b.keyboard.R.drawable.bn));
        leftStepFrame.setBackground(getResources().getDrawable(b.keyboard.R.drawable.bp));
        leftLabel.setTextColor(getResources().getColor(b.keyboard.R.color.fi));
        leftCheckIcon.setVisibility(View.VISIBLE);
        leftStatusText.setVisibility(View.GONE);

        leftRipple.setEnabled(true);

        rightStepButton.setBackground(getResources().getDrawable(b.keyboard.R.drawable.bm));
        rightStepFrame.setBackground(getResources().getDrawable(b.keyboard.R.drawable.bo));
        rightLabel.setTextColor(getResources().getColor(b.keyboard.R.color.oz));
    }

    // NEW_TASK with RESET_TASK_IF_NEEDED starts the main screen. overridePendingTransition must
    // follow startActivity directly to take effect, and finish() removes the guide from the back
    // stack.
    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivityTwo.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(intent);
        overridePendingTransition(b.keyboard.R.anim.m, b.keyboard.R.anim.n);
        finish();
    }

    // Fades in the icons of the first guide page.
    static void playFirstPageAnimation(GuideNewActivity activity) {
        // Timeline: icon 1 fades 0–500 ms; icons 2 to 7 fade and scale 0→1→0.9→1 from 500 to 1200
        // ms; icon 8 fades from 1200 to 1700 ms, so the set ends at 1700 ms.
        ObjectAnimator iconAlpha1 = ObjectAnimator.ofFloat(activity.firstPageIcon1, "Alpha", new float[]{0.0F, 1.0F});
        iconAlpha1.setDuration(500L);
        // The listeners hang off the first fade, the start of the group fade and the last fade, so
        // they fire at the start or end of these three phases.
        iconAlpha1.addListener(new GuideFadeAdapter(activity));
        activity.animators.add(iconAlpha1);
        ObjectAnimator iconAlpha2 = ObjectAnimator.ofFloat(activity.firstPageIcon2, "Alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator iconAlpha3 = ObjectAnimator.ofFloat(activity.firstPageIcon3, "Alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator iconAlpha4 = ObjectAnimator.ofFloat(activity.firstPageIcon4, "Alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator iconAlpha5 = ObjectAnimator.ofFloat(activity.firstPageIcon5, "Alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator iconAlpha6 = ObjectAnimator.ofFloat(activity.firstPageIcon6, "Alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator iconAlpha7 = ObjectAnimator.ofFloat(activity.firstPageIcon7, "Alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator iconScaleX2 = ObjectAnimator.ofFloat(activity.firstPageIcon2, "ScaleX", new float[]{0.0F, 1.0F, 0.9F, 1.0F});
        ObjectAnimator iconScaleX3 = ObjectAnimator.ofFloat(activity.firstPageIcon3, "ScaleX", new float[]{0.0F, 1.0F, 0.9F, 1.0F});
        ObjectAnimator iconScaleX4 = ObjectAnimator.ofFloat(activity.firstPageIcon4, "ScaleX", new float[]{0.0F, 1.0F, 0.9F, 1.0F});
        ObjectAnimator iconScaleX5 = ObjectAnimator.ofFloat(activity.firstPageIcon5, "ScaleX", new float[]{0.0F, 1.0F, 0.9F, 1.0F});
        ObjectAnimator iconScaleX6 = ObjectAnimator.ofFloat(activity.firstPageIcon6, "ScaleX", new float[]{0.0F, 1.0F, 0.9F, 1.0F});
        ObjectAnimator iconScaleX7 = ObjectAnimator.ofFloat(activity.firstPageIcon7, "ScaleX", new float[]{0.0F, 1.0F, 0.9F, 1.0F});
        ObjectAnimator iconScaleY2 = ObjectAnimator.ofFloat(activity.firstPageIcon2, "ScaleY", new float[]{0.0F, 1.0F, 0.9F, 1.0F});
        ObjectAnimator iconScaleY3 = ObjectAnimator.ofFloat(activity.firstPageIcon3, "ScaleY", new float[]{0.0F, 1.0F, 0.9F, 1.0F});
        ObjectAnimator iconScaleY4 = ObjectAnimator.ofFloat(activity.firstPageIcon4, "ScaleY", new float[]{0.0F, 1.0F, 0.9F, 1.0F});
        ObjectAnimator iconScaleY5 = ObjectAnimator.ofFloat(activity.firstPageIcon5, "ScaleY", new float[]{0.0F, 1.0F, 0.9F, 1.0F});
        ObjectAnimator iconScaleY6 = ObjectAnimator.ofFloat(activity.firstPageIcon6, "ScaleY", new float[]{0.0F, 1.0F, 0.9F, 1.0F});
        ObjectAnimator iconScaleY7 = ObjectAnimator.ofFloat(activity.firstPageIcon7, "ScaleY", new float[]{0.0F, 1.0F, 0.9F, 1.0F});
        iconAlpha2.addListener(new GuideShowAllAdapter(activity));
        iconAlpha2.setDuration(700L);
        iconAlpha3.setDuration(700L);
        iconAlpha4.setDuration(700L);
        iconAlpha5.setDuration(700L);
        iconAlpha6.setDuration(700L);
        iconAlpha7.setDuration(700L);
        iconScaleX2.setDuration(700L);
        iconScaleX3.setDuration(700L);
        iconScaleX4.setDuration(700L);
        iconScaleX5.setDuration(700L);
        iconScaleX6.setDuration(700L);
        iconScaleX7.setDuration(700L);
        iconScaleY2.setDuration(700L);
        iconScaleY3.setDuration(700L);
        iconScaleY4.setDuration(700L);
        iconScaleY5.setDuration(700L);
        iconScaleY6.setDuration(700L);
        iconScaleY7.setDuration(700L);
        ObjectAnimator iconAlpha8 = ObjectAnimator.ofFloat(activity.firstPageIcon8, "Alpha", new float[]{0.0F, 1.0F});
        iconAlpha8.setDuration(500L);
        iconAlpha8.addListener(new GuideNewShowViewStartListener(activity));
        activity.animators.add(iconAlpha8);
        activity.firstAnimatorSet = new AnimatorSet();
        // playSequentially orders icon 1 fade, then icon 2 X-scale, then icon 8 fade. Because icon
        // 2 X-scale also heads the playTogether group, every animator in that group starts with
        // it, right after icon 1 finishes.
        activity.firstAnimatorSet.playSequentially(iconAlpha1, iconScaleX2, iconAlpha8);
        activity.firstAnimatorSet.playTogether(iconAlpha2, iconAlpha3, iconAlpha4, iconAlpha5, iconAlpha6, iconAlpha7,
                iconScaleX2, iconScaleX3, iconScaleX4, iconScaleX5, iconScaleX6, iconScaleX7, iconScaleY2, iconScaleY3,
                iconScaleY4, iconScaleY5, iconScaleY6, iconScaleY7);
        activity.firstAnimatorSet.start();
        // Each call builds a new set and adds it to the list; earlier sets stay in the list until
        // onDestroy cancels them.
        activity.animators.add(activity.firstAnimatorSet);
    }

    // Fades in the background, drops in the header and pops in the icons of the second guide page.
    static void playSecondPageAnimation(GuideNewActivity activity) {
        // Timeline: background fades 0–500 ms; header and icons start at 500 ms; icons fade and
        // scale to 1000 ms, header slides to 1200 ms; footer fades 1000–1600 ms.
        ObjectAnimator backgroundAlpha = ObjectAnimator.ofFloat(activity.page2Background, "Alpha", new float[]{0.0F, 1.0F});
        backgroundAlpha.setDuration(500L);
        backgroundAlpha.addListener(new GuideNewShowSecondViewStartListener(activity));
        activity.animators.add(backgroundAlpha);
        // The header starts 300 dp above its layout position, converted to pixels for the current
        // screen, and slides down to 0.
        ObjectAnimator headerTranslation = ObjectAnimator.ofFloat(activity.page2Header, "TranslationY",
                new float[]{-ScreenUtils.dpToPx(300.0F), 0.0F});
        headerTranslation.addListener(new GuideNewShowThirdViewStartListener(activity));
        headerTranslation.setDuration(700L);
        activity.animators.add(headerTranslation);
        ObjectAnimator iconAlpha1 = ObjectAnimator.ofFloat(activity.page2Icon1, "Alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator iconAlpha2 = ObjectAnimator.ofFloat(activity.page2Icon2, "Alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator iconAlpha3 = ObjectAnimator.ofFloat(activity.page2Icon3, "Alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator iconAlpha4 = ObjectAnimator.ofFloat(activity.page2Icon4, "Alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator iconAlpha5 = ObjectAnimator.ofFloat(activity.page2Icon5, "Alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator iconScaleX1 = ObjectAnimator.ofFloat(activity.page2Icon1, "ScaleX", new float[]{0.0F, 1.0F});
        ObjectAnimator iconScaleX2 = ObjectAnimator.ofFloat(activity.page2Icon2, "ScaleX", new float[]{0.0F, 1.0F});
        ObjectAnimator iconScaleX3 = ObjectAnimator.ofFloat(activity.page2Icon3, "ScaleX", new float[]{0.0F, 1.0F});
        ObjectAnimator iconScaleX4 = ObjectAnimator.ofFloat(activity.page2Icon4, "ScaleX", new float[]{0.0F, 1.0F});
        ObjectAnimator iconScaleX5 = ObjectAnimator.ofFloat(activity.page2Icon5, "ScaleX", new float[]{0.0F, 1.0F});
        ObjectAnimator iconScaleY1 = ObjectAnimator.ofFloat(activity.page2Icon1, "ScaleY", new float[]{0.0F, 1.0F});
        ObjectAnimator iconScaleY2 = ObjectAnimator.ofFloat(activity.page2Icon2, "ScaleY", new float[]{0.0F, 1.0F});
        ObjectAnimator iconScaleY3 = ObjectAnimator.ofFloat(activity.page2Icon3, "ScaleY", new float[]{0.0F, 1.0F});
        ObjectAnimator iconScaleY4 = ObjectAnimator.ofFloat(activity.page2Icon4, "ScaleY", new float[]{0.0F, 1.0F});
        ObjectAnimator iconScaleY5 = ObjectAnimator.ofFloat(activity.page2Icon5, "ScaleY", new float[]{0.0F, 1.0F});
        iconAlpha1.addListener(new GuideNewShowIconsStartListener(activity));
        iconAlpha1.setDuration(500L);
        activity.animators.add(iconAlpha1);
        iconAlpha2.setDuration(500L);
        iconAlpha3.setDuration(500L);
        iconAlpha4.setDuration(500L);
        iconAlpha5.setDuration(500L);
        iconScaleX1.setDuration(500L);
        iconScaleX2.setDuration(500L);
        iconScaleX3.setDuration(500L);
        iconScaleX4.setDuration(500L);
        iconScaleX5.setDuration(500L);
        iconScaleY1.setDuration(500L);
        iconScaleY2.setDuration(500L);
        iconScaleY3.setDuration(500L);
        iconScaleY4.setDuration(500L);
        iconScaleY5.setDuration(500L);
        ObjectAnimator footerAlpha = ObjectAnimator.ofFloat(activity.page2Footer, "Alpha", new float[]{0.0F, 1.0F});
        footerAlpha.setDuration(600L);
        footerAlpha.addListener(new GuideNewShowHintStartListener(activity));
        activity.animators.add(footerAlpha);
        activity.secondAnimatorSet = new AnimatorSet();
        // The footer follows icon 1 fade and not the header, so it starts at 1000 ms while the 700
        // ms header slide is still running until 1200 ms.
        activity.secondAnimatorSet.playSequentially(backgroundAlpha, iconAlpha1, footerAlpha);
        activity.secondAnimatorSet.playTogether(headerTranslation, iconAlpha1, iconAlpha2, iconAlpha3, iconAlpha4,
                iconAlpha5, iconScaleX1, iconScaleX2, iconScaleX3, iconScaleX4, iconScaleX5, iconScaleY1, iconScaleY2,
                iconScaleY3, iconScaleY4, iconScaleY5);
        activity.secondAnimatorSet.start();
        activity.animators.add(activity.secondAnimatorSet);
    }

    // All eight first-page icons become GONE, which also removes them from layout.
    static void hideFirstPageViews(GuideNewActivity activity) {
        activity.firstPageIcon1.setVisibility(View.GONE);
        activity.firstPageIcon2.setVisibility(View.GONE);
        activity.firstPageIcon3.setVisibility(View.GONE);
        activity.firstPageIcon4.setVisibility(View.GONE);
        activity.firstPageIcon5.setVisibility(View.GONE);
        activity.firstPageIcon6.setVisibility(View.GONE);
        activity.firstPageIcon7.setVisibility(View.GONE);
        activity.firstPageIcon8.setVisibility(View.GONE);
    }

    // Cancelling the old Timer ends its thread and any unrun task, so repeated calls do not stack
    // tasks.
    static void startSwitchTimer(GuideNewActivity activity) {
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        activity.timer = new Timer();
        // GuideNewDelayedMessageTask runs once, 5000 ms later, on the Timer thread.
        activity.timer.schedule(new GuideNewDelayedMessageTask(activity), 5000L);
    }

    // The picker path: registers the observer, shows the system input method picker, then
    // schedules the 400 ms follow-up.
    static void openInputMethodPicker(GuideNewActivity activity) {
        activity.registerSettingsObserver();
        // getSystemService may return null, in which case the picker is skipped but the follow-up
        // is still scheduled.
        if (activity.getSystemService(Context.INPUT_METHOD_SERVICE) != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showInputMethodPicker();
        }
        activity.scheduleSwitch(true);
    }

    // The settings path: registers the observer, arms a 45 s unregister, opens the system input
    // method settings and schedules the 1000 ms follow-up.
    static void openInputMethodSettings(GuideNewActivity activity) {
        activity.registerSettingsObserver();
        // Stop watching the settings after 45 seconds.
        activity.messageHandler.removeMessages(447);
        // Removing first leaves exactly one pending 447, so a second visit within 45 s restarts
        // the countdown.
        activity.messageHandler.sendMessageDelayed(activity.messageHandler.obtainMessage(447), 45000L);
        Intent intent = new Intent("android.settings.INPUT_METHOD_SETTINGS");
        // NO_HISTORY keeps the settings screen out of the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            activity.startActivity(intent);
            // The follow-up is scheduled only after the settings screen launched without error.
            activity.scheduleSwitch(false);
        } catch (ActivityNotFoundException e) {
            // appContext was just set by registerSettingsObserver, so it is not null here; the
            // observer and the 447 timeout stay armed even when the launch fails.
            ToastUtils.makeText(activity.appContext, b.keyboard.R.string.q2, Toast.LENGTH_LONG).show();
        }
    }

    // Creates the HintView once and reuses it until dismissPopup clears it.
    static void showHint(GuideNewActivity activity, boolean state, String text) {
        if (activity.popup == null) {
            activity.popup = new HintView(activity);
        }
        activity.popup.showHint(state, text);
    }

    // Re-reads the enabled and selected states, stores the outcome in pendingState and acts on it:
    // step one for 0, a relaunch and a delayed re-check for 1, the main screen for 2.
    static void checkInputMethodState(GuideNewActivity activity) {
        activity.appContext = activity.getApplicationContext();
        // A null application context counts as not enabled and falls back to step one.
        if (activity.appContext != null
                && ActivityUtils.isInputMethodEnabled(activity.appContext, activity.inputMethodManager)) {
            if (ActivityUtils.isInputMethodSelected(activity.appContext, activity.inputMethodManager)) {
                activity.pendingState = 2;
            } else {
                activity.pendingState = 1;
            }
        } else {
            activity.pendingState = 0;
        }
        switch (activity.pendingState) {
            case 0:
                activity.showFirstStep();
                activity.dismissPopup();
                break;
            case 1:
                // Enabled but not selected: restarts this activity class with
                // FLAG_ACTIVITY_CLEAR_TOP and the same transition as openMainActivity, then posts
                // GuideNewPermissionCheckRunnable for 500 ms later.
                activity.startActivity(new Intent(activity, activity.getClass())
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                activity.overridePendingTransition(b.keyboard.R.anim.m, b.keyboard.R.anim.n);
                activity.handler.postDelayed(new GuideNewPermissionCheckRunnable(activity), 500);
                activity.dismissPopup();
                break;
            case 2:
                activity.openMainActivity();
                break;
        }
    }
}
