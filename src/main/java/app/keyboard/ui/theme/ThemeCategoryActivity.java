/*
 * Shows a swipeable set of theme categories, passed in the launching intent as a JSON list, with
 * one ThemeCategoryFragment page per category, opening on the page index from the extras and
 * posting a view-statistics request. If the list is missing or empty, a toast is shown and the
 * screen closes before any layout is built. As a StateListener it swaps between a search field
 * with the soft keyboard (onClose) and a row of decorative icons (onOpen), and onReset slides and
 * dims those icons. onResume either hides the icons for good or starts a looping bobbing animation
 * plus a 3 s Rx timer. Every animator started here is kept in currentAnimators; onDestroy cancels
 * them and drops all pending handler callbacks and the timer.
 */
package app.keyboard.ui.theme;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.keyboard.R;
import app.keyboard.ui.TabPagerAdapter;
import app.keyboard.ui.IndicatorFactory;

import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.listener.StateListener;
import com.android.inputmethod.common.service.DownloadService;
import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.common.utils.AnimatorUtils;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.DensityUtils;
import com.android.inputmethod.common.utils.DisposableUtils;
import com.android.inputmethod.common.utils.ErrorReporter;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.utils.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ThemeCategoryActivity extends AppCompatActivity implements View.OnClickListener, StateListener {

    /**
     * Delay in ms before the ReloadRunnable posted by each onResume runs.
     */
    private static final int ANIMATION_DELAY_TIME = 1000;
    private List<ThemeModel> themeModelList;
    private ViewPager viewPager;
    private FrameLayout searchLayout;
    private InputMethodManager inputMethodManager;
    EditText searchEditText;
    ImageView searchButton;
    /**
     * Page to open, read from the extras in onCreate; setupViewPager applies it, so it must be set
     * before that call.
     */
    private int currentIndex;
    com.bumptech.glide.RequestManager requestManager;
    private LinearLayout bottomLayout;
    Handler handler = new Handler();
    ImageView shareIconThree;
    ImageView shareIconFive;
    ImageView shareIconOne;
    ImageView shareIconSix;
    ImageView shareIconFour;
    ImageView shareIconTwo;
    /**
     * Disposed before being replaced in startTimer and again in onDestroy, so startTimer never
     * leaves two interval subscriptions running.
     */
    private Disposable timerDisposable;
    /**
     * Latest bobbing set from onResume. Because its animators repeat forever, it is cancelled and
     * removed from currentAnimators before a new one replaces it, so repeated resumes do not stack
     * loops.
     */
    private AnimatorSet bobbingAnimatorSet;
    /**
     * Every animator set started here is appended so onDestroy can cancel them all in one call.
     * Only onResume removes an entry, the bobbing set it replaces.
     */
    public List<Animator> currentAnimators = new ArrayList<>();
    /**
     * True while the icons are meant to be hidden; onReset, onOpen and onClose only touch icon
     * visibility or position when it is false. onResume sets it either way.
     */
    boolean isIdle = true;
    /**
     * One quarter of the screen height, e.g. 1920 px gives 480.
     */
    int animItemWidth;

    private FrameLayout animationContainer;
    private Runnable iconReloadRunnable = new EntranceAnimationRunnable(this);
    boolean animating;
    /**
     * Stays true until onDestroy clears it as the last step.
     */
    boolean isActive = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean finish = false;
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            // A missing key falls back to "[]", so it lands on the empty-list branch below; Gson
            // returns null for a literal "null", which the next check also covers.
            themeModelList = new Gson().fromJson(bundle.getString("theme_category_model_list_text", "[]"), new ThemeModelListType(this).getType());
            if (themeModelList != null && themeModelList.size() > 0) {
                // The index is taken as-is, with no range check against the list size.
                currentIndex = bundle.getInt("theme_category_current_index");
                // A missing category id reads as 0 from the Bundle, and the statistics URL is
                // still built and sent.
                DownloadService.downloadStatistics(this, "https://www.keyboard.example/api/v2/themecates/" +
                        bundle.getInt("theme_category_current_id") + "/views/");
            } else {
                finish = true;
            }
        } else {
            finish = true;
        }

        // Returning before setContentView leaves every view field null. onDestroy still runs on
        // this path, which is why it null-checks animationContainer.
        if (finish) {
            ToastUtils.makeText(getApplicationContext(), R.string.hp, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        setContentView(R.layout.au);
        ActivityUtils.setupWindow(this);
        findViewById(R.id.k5).setOnClickListener(this);

        ((TextView) findViewById(R.id.a2o)).setText(R.string.b0v);
        ImageView logoIcon = (ImageView) findViewById(R.id.q9);
        logoIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ul));
        FrameLayout shareButton = (FrameLayout) findViewById(R.id.k7);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(new MineClickListener(this));

        viewPager = (ViewPager) findViewById(R.id.a3z);
        requestManager = com.bumptech.glide.Glide.with(this);

        // Needs viewPager and themeModelList already set, so it must stay after the findViewById
        // above.
        setupViewPager();

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        shareIconOne = (ImageView) findViewById(R.id.qu);
        shareIconTwo = (ImageView) findViewById(R.id.q5);
        shareIconThree = (ImageView) findViewById(R.id.q4);
        shareIconFour = (ImageView) findViewById(R.id.pj);
        shareIconFive = (ImageView) findViewById(R.id.pk);
        shareIconSix = (ImageView) findViewById(R.id.pl);

        ((ImageView) findViewById(R.id.q6)).setVisibility(View.GONE);

        animationContainer = (FrameLayout) findViewById(R.id.ka);

        searchLayout = (FrameLayout) findViewById(R.id.n3);
        searchLayout.setVisibility(View.GONE);
        searchButton = (ImageView) findViewById(R.id.mg);
        searchEditText = (EditText) findViewById(R.id.n2);
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchButton.setOnClickListener(new ClearSearchClickListener(this));

        shareIconThree.setOnClickListener(new ReloadClickListener(this));

        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).addOnLayoutChangeListener(new ContentLayoutChangeListener(this));

        // Height, not width, is divided here; e.g. 2400 px gives 600.
        animItemWidth = ScreenUtils.getScreenHeight(this) / 4;

        bottomLayout = (LinearLayout) findViewById(R.id.s6);
        bottomLayout.setOnClickListener(new UtilClickListener(this));
    }

    /**
     * Builds one fragment per ThemeModel, passing its id, name and top-bar image URL as arguments,
     * and a parallel list of names for the tab titles. The page indicator gets the same fragment
     * count before the adapter is attached. Any Throwable is printed and reported rather than
     * thrown, which can leave the pager without an adapter.
     */
    private void setupViewPager() {
        try {
            List<String> categoryNames = new ArrayList<>();
            List<Fragment> fragments = new ArrayList<>();
            for (ThemeModel themeModel : themeModelList) {
                Bundle args = new Bundle();
                args.putInt("theme_category_id", themeModel.id);
                args.putString("theme_category_name", themeModel.name);
                args.putString("theme_category_top_bar_img_url", themeModel.topBarImgUrl);
                fragments.add(Fragment.instantiate(this, ThemeCategoryFragment.class.getName(), args));
                categoryNames.add(themeModel.name);
            }
            // Keeps one page on each side of the current one alive.
            viewPager.setOffscreenPageLimit(1);
            TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, categoryNames);
            IndicatorFactory.setupBarIndicator(this, (LinearLayout) findViewById(R.id.mz), viewPager, fragments.size());
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(currentIndex);
        } catch (Throwable e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            ErrorReporter.report(e);
        }
    }

    @Override
    public final void onReset() {
        // An alpha of exactly 0.4 means an earlier reset has already finished shifting and dimming
        // the icons, because the alpha animator below ends on that exact target. In that case only
        // the delayed reload is rescheduled.
        if (!isIdle) {
            if (shareIconThree.getAlpha() == 0.4F) {
                // Removing before posting restarts the 1 s wait on each reset instead of queueing
                // several runs.
                handler.removeCallbacks(iconReloadRunnable);
                handler.postDelayed(iconReloadRunnable, 1000);
            } else {
                AnimatorSet animatorSet = new AnimatorSet();

                // All six icons shift by half of shareIconThree's width plus 10 dp. For example, a
                // 48 px width at 3x density gives 24 + 30 = 54 px.
                ObjectAnimator anim1 = ObjectAnimator.ofFloat(shareIconThree, "translationX", shareIconThree.getWidth() / 2 + ScreenUtils.dpToPx(this, 10));
                ObjectAnimator anim5 = ObjectAnimator.ofFloat(shareIconThree, "alpha", 0.4f);
                ObjectAnimator anim2 = ObjectAnimator.ofFloat(shareIconOne, "translationX", shareIconThree.getWidth() / 2 + ScreenUtils.dpToPx(this, 10));
                ObjectAnimator anim6 = ObjectAnimator.ofFloat(shareIconOne, "alpha", 0.4f);
                ObjectAnimator anim3 = ObjectAnimator.ofFloat(shareIconTwo, "translationX", shareIconThree.getWidth() / 2 + ScreenUtils.dpToPx(this, 10));
                ObjectAnimator anim7 = ObjectAnimator.ofFloat(shareIconTwo, "alpha", 0.4f);
                ObjectAnimator anim4 = ObjectAnimator.ofFloat(shareIconFour, "translationX", shareIconThree.getWidth() / 2 + ScreenUtils.dpToPx(this, 10));
                ObjectAnimator anim8 = ObjectAnimator.ofFloat(shareIconFour, "alpha", 0.4f);
                ObjectAnimator anim9 = ObjectAnimator.ofFloat(shareIconFive, "translationX", shareIconThree.getWidth() / 2 + ScreenUtils.dpToPx(this, 10));
                ObjectAnimator anim10 = ObjectAnimator.ofFloat(shareIconFive, "alpha", 0.4f);
                ObjectAnimator anim13 = ObjectAnimator.ofFloat(shareIconSix, "translationX", shareIconThree.getWidth() / 2 + ScreenUtils.dpToPx(this, 10));
                ObjectAnimator anim14 = ObjectAnimator.ofFloat(shareIconSix, "alpha", 0.4f);

                animatorSet.setDuration(500);
                animatorSet.playTogether(anim1, anim5, anim2, anim6, anim3, anim7, anim4, anim8,
                        anim9, anim10, anim13, anim14);
                animatorSet.start();

                // Tracked so onDestroy can cancel it; nothing removes it earlier.
                currentAnimators.add(animatorSet);
                handler.removeCallbacks(iconReloadRunnable);
                handler.postDelayed(iconReloadRunnable, 1000);
            }
        }
    }

    @Override
    public final void onOpen() {
        // Hides the search row and keyboard and makes the field unfocusable, so it cannot pull the
        // keyboard back while hidden.
        searchLayout.setVisibility(View.GONE);
        inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        // Both focus flags must be cleared; clearing only one would still let a touch focus the
        // field.
        searchEditText.setFocusable(false);
        searchEditText.setFocusableInTouchMode(false);
        searchEditText.clearFocus();
        if (!isIdle) {
            shareIconThree.setVisibility(View.VISIBLE);
            shareIconOne.setVisibility(View.VISIBLE);
            shareIconTwo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onClose() {
        // The reverse of onOpen: empties the field, restores focusability and forces the keyboard
        // open on it.
        searchLayout.setVisibility(View.VISIBLE);
        searchEditText.setText(null);
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();
        // SHOW_FORCED keeps the keyboard up even though focus was requested programmatically
        // rather than by a tap.
        inputMethodManager.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED);
        if (!isIdle) {
            shareIconThree.setVisibility(View.GONE);
            shareIconOne.setVisibility(View.GONE);
            shareIconTwo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.k5) {
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Idle branch: hides all six icons and the bottom bar, sets the search row background and
        // records the rated flag in AppPreferences. Some steps are repeated, with the same final
        // result.
        if (DensityUtils.shouldHideIcons()) {
            isIdle = true;
            shareIconOne.setVisibility(View.GONE);
            shareIconTwo.setVisibility(View.GONE);
            shareIconThree.setVisibility(View.GONE);
            shareIconFour.setVisibility(View.GONE);
            shareIconFive.setVisibility(View.GONE);
            shareIconSix.setVisibility(View.GONE);
            searchLayout.setBackgroundColor(getResources().getColor(R.color.oa));
            bottomLayout.setVisibility(View.GONE);
            AppPreferences.setRatedInGooglePlay();
            searchLayout.setBackgroundColor(getResources().getColor(R.color.oa));
            bottomLayout.setVisibility(View.GONE);
            isIdle = true;
            shareIconThree.setVisibility(View.GONE);
            shareIconTwo.setVisibility(View.GONE);
        } else {
            // Active branch: restarts the timer, shows two icons and starts a 3 s looping bob.
            isIdle = false;
            startTimer();
            shareIconThree.setVisibility(View.VISIBLE);
            shareIconTwo.setVisibility(View.VISIBLE);
            // Keyframes are 0, +3 dp, 0, -3 dp, 0 across 3000 ms. shareIconTwo moves in the
            // opposite phase to the other two icons.
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(shareIconTwo, "TranslationY", 0.0f, ScreenUtils.dpToPx(3.0F), 0.0F, ScreenUtils.dpToPx(-3.0F), 0.0F);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(shareIconThree, "TranslationY", 0.0f, ScreenUtils.dpToPx(-3.0F), 0.0F, ScreenUtils.dpToPx(3.0F), 0.0F);
            ObjectAnimator anim3 = ObjectAnimator.ofFloat(shareIconOne, "TranslationY", 0.0f, ScreenUtils.dpToPx(-3.0F), 0.0F, ScreenUtils.dpToPx(3.0F), 0.0F);

            anim1.setInterpolator(new LinearInterpolator());
            anim2.setInterpolator(new LinearInterpolator());
            anim3.setInterpolator(new LinearInterpolator());

            // The set runs until the next onResume or onDestroy cancels it.
            anim1.setRepeatCount(ValueAnimator.INFINITE);
            anim2.setRepeatCount(ValueAnimator.INFINITE);
            anim3.setRepeatCount(ValueAnimator.INFINITE);

            anim1.setRepeatMode(ValueAnimator.RESTART);
            anim2.setRepeatMode(ValueAnimator.RESTART);
            anim3.setRepeatMode(ValueAnimator.RESTART);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(3000);
            animatorSet.playTogether(anim1, anim2, anim3);
            // Cancelling first stops the old infinite loop; removing it keeps the list from
            // growing with each resume.
            if (bobbingAnimatorSet != null) {
                bobbingAnimatorSet.cancel();
                currentAnimators.remove(bobbingAnimatorSet);
            }
            bobbingAnimatorSet = animatorSet;
            animatorSet.start();

            currentAnimators.add(animatorSet);

            // Posted on the shared handler, so onDestroy drops it if it has not yet run.
            handler.postDelayed(new ReloadRunnable(this), ANIMATION_DELAY_TIME);
        }
    }

    /**
     * Creates a hidden 22 x 21 dp icon inside animationContainer. An addView failure is swallowed
     * and the view is still returned, unattached.
     */
    final ImageView createFloatingIcon() {
        ImageView view = new ImageView(this);
        view.setImageDrawable(getResources().getDrawable(R.drawable.ol));
        view.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.dpToPx(22.0F), ScreenUtils.dpToPx(21.0F)));
        view.setVisibility(View.GONE);
        try {
            animationContainer.addView(view);
        } catch (Exception ignored) {
        }
        return view;
    }

    /**
     * Moves the icon along a quadratic curve over 700 ms while it turns 60 degrees and fades. The
     * curve starts one icon-width left of the container's left edge, bends around a control point
     * above it, and ends near the bottom right. Sizes are read at call time, so the container must
     * already be laid out. Example at 3x density in a 1080 x 1920 container: start (-66, 1602),
     * control (330, 1462.5), end (804, 1626).
     */
    public final void animateIconFlight(ImageView imageView, boolean container) {
        float[] pos = new float[2];
        Path path = new Path();
        float containerHeight = (float) animationContainer.getHeight();
        float containerWidth = (float) animationContainer.getWidth();
        float controlX = (containerWidth - ScreenUtils.dpToPx(60.0F)) / 2.0F - ScreenUtils.dpToPx(40.0F);
        float controlY = containerHeight - ScreenUtils.dpToPx(77.5F) - ScreenUtils.dpToPx(75.0F);
        float startX = -ScreenUtils.dpToPx(22.0F);
        float startY = containerHeight - ScreenUtils.dpToPx(85.0F) - ScreenUtils.dpToPx(21.0F);
        float endX = containerWidth - ScreenUtils.dpToPx(70.0F) - ScreenUtils.dpToPx(22.0F);
        float endY = containerHeight - ScreenUtils.dpToPx(77.0F) - ScreenUtils.dpToPx(21.0F);
        path.moveTo(startX, startY);
        path.quadTo(controlX, controlY, endX, endY);
        PathMeasure pathMeasure = new PathMeasure();
        pathMeasure.setPath(path, false);
        // The animated value is a distance along the path, from 0 to its full length. pos is the
        // two-float buffer handed to the listener together with the PathMeasure.
        ValueAnimator pathAnimator = ValueAnimator.ofFloat(0.0F, pathMeasure.getLength());
        pathAnimator.addUpdateListener(new PathAnimationListener(this, pathMeasure, pos, imageView));
        pathAnimator.setInterpolator(new LinearInterpolator());
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0.0F, 60.0F);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(imageView, "Alpha", 1.0F, 0.0F);
        alphaAnimator.setInterpolator(new DelayedInterpolator(this));
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(pathAnimator, rotateAnimator, alphaAnimator);
        animSet.setDuration(700L);
        animSet.addListener(new ShowViewOnStartListener(this, imageView));
        animSet.addListener(new FadeInAnimationListener(this, container));
        animSet.start();
        // Tracked so onDestroy can cancel a flight that is still running.
        currentAnimators.add(animSet);
    }

    /**
     * Ticks every 3 s until the takeWhile predicate fails, and drops ticks under backpressure.
     * ThemeLoadConsumer receives them on an io-scheduler thread, not the main thread.
     */
    final void startTimer() {
        DisposableUtils.dispose(timerDisposable);
        timerDisposable = Flowable.interval(3000, TimeUnit.MILLISECONDS)
                .takeWhile(new ActivityFlagPredicate(this))
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new ThemeLoadConsumer(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen runs onOpen so the search row and keyboard are hidden.
        onOpen();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending runnable on this handler, including the reload and
        // icon sequences.
        handler.removeCallbacksAndMessages(null);
        DisposableUtils.dispose(timerDisposable);
        // Cancels each animator set added by onReset, onResume, animateIconFlight and animateIcon.
        AnimatorUtils.cancelAnimations(currentAnimators);
        if (animationContainer != null) {
            animationContainer.removeAllViews();
        }
        isActive = false;
    }

    // Posts three icon runnables, 300 ms apart.
    static void postIconSequence(ThemeCategoryActivity activity) {
        activity.handler.postDelayed(new LoadPageRunnable(activity), 0L);
        activity.handler.postDelayed(new LoadThemesRunnable(activity), 300L);
        activity.handler.postDelayed(new LoadPageAppendRunnable(activity), 600L);
    }

    /**
     * Over 900 ms, raises the view 40 dp, turns it a full 360 degrees and fades it out through a
     * delayed ease curve. Listeners show the view at the start and hide it at the end. Errors are
     * printed and reported instead of propagating to the caller.
     */
    static void animateIcon(ThemeCategoryActivity activity, ImageView view) {
        try {
            ObjectAnimator riseAnimator = ObjectAnimator.ofFloat(view, "TranslationY", 0.0F, -ScreenUtils.dpToPx(40.0F));
            ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0.0F, 360.0F);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "Alpha", 1.0F, 0.0F);
            alphaAnimator.setInterpolator(new DelayedEaseInterpolator(activity));
            riseAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setInterpolator(new LinearInterpolator());
            AnimatorSet animSet = new AnimatorSet();
            animSet.addListener(new ShowImageOnStartListener(activity, view));
            animSet.addListener(new HideImageOnEndListener(activity, view));
            animSet.playTogether(riseAnimator, rotateAnimator, alphaAnimator);
            animSet.setDuration(900L);
            animSet.start();
            activity.currentAnimators.add(animSet);
        } catch (Throwable e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            ErrorReporter.report(e);
        }
    }
}
