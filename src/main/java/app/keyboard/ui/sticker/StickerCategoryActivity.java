/*
 * Shows a swipeable pager of sticker categories that arrive through the launching intent as a JSON
 * list, with one StickerCategoryFragment per category, plus a search layer and a group of
 * decorative animated icons. onCreate parses the list and either finishes with a toast when
 * nothing usable arrived or builds the views and the pager. onResume uses
 * DensityUtils.shouldHideIcons to decide whether the icons run: if they do, isIdle turns false, a
 * bobbing animation and a 3 s timer start, and posted runnables later launch the path and float
 * animations. Every animator started here goes into animators, so onDestroy can cancel them
 * together with pending handler messages and the timer. The StateListener callbacks onOpen and
 * onClose swap between the icons and the search field with its soft keyboard.
 */
package app.keyboard.ui.sticker;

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

import b.keyboard.R;
import app.keyboard.ui.IndicatorFactory;
import app.keyboard.ui.TabPagerAdapter;

import com.android.inputmethod.common.data.StickerModel;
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
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Sticker category view
 */
public class StickerCategoryActivity extends AppCompatActivity implements View.OnClickListener, StateListener {
    /**
     * Created while the activity is constructed on the main thread, so it posts to the UI looper;
     * onDestroy drops every pending message and runnable on it.
     */
    Handler handler = new Handler();
    /**
     * Collects each AnimatorSet started by this activity and its static helpers so onDestroy can
     * cancel them all in one call.
     */
    public List<Animator> animators = new ArrayList<>();

    ImageView searchButton;
    EditText searchEdit;
    ImageView iconLeft;
    ImageView iconMiddle;
    ImageView iconRight;
    ImageView iconFarLeft;
    ImageView iconFive;
    ImageView iconSix;
    /**
     * A quarter of the screen width, set in onCreate; on a 1080 px wide screen this is 270 px.
     */
    int itemWidth;

    /**
     * True while the decorative icons are hidden; onReset, onOpen and onClose only touch the icons
     * when this is false.
     */
    boolean isIdle = true;

    private List<StickerModel> categories;
    private InputMethodManager inputMethodManager;
    private ViewPager viewPager;
    private int currentIndex;
    private FrameLayout animationContainer;
    private FrameLayout searchLayer;
    private LinearLayout bottomBar;
    /**
     * Reposted with a 1 s delay after each onReset; removing it before each repost keeps at most
     * one copy pending.
     */
    private Runnable autoHideTask = new StickerCategoryEnterAnimation(this);
    boolean animating;
    /**
     * Cleared in onDestroy once the handler, timer and animators have been shut down.
     */
    boolean isActive = true;
    /**
     * Handle for the repeating timer from startTimer, disposed in onDestroy.
     */
    private Disposable timerDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Stays true unless the intent carries a category list that parses to at least one entry.
        boolean notFound = true;
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            // The "[]" default parses to an empty list, so a missing extra takes the same
            // toast-and-finish path as an empty one.
            String stickerListText = bundle.getString("sticker_category_list_text", "[]");
            categories = new Gson().fromJson(stickerListText, new CategoryStickerListTypeToken(this).getType());
            if (categories != null && categories.size() > 0) {
                notFound = false;
                // Read before setupPager runs, because setupPager selects this page once the
                // adapter is set.
                currentIndex = bundle.getInt("sticker_category_current_index");
                int categoryId = bundle.getInt("sticker_category_current_id");
                // Sends a view-count request for the opened category's id through DownloadService.
                DownloadService.downloadStatistics(this, "https://www.stickers.example/api/v2/stickercates/" + categoryId + "/views/");
            }
        }
        // The return stops the rest of onCreate, so no layout is inflated and none of the view
        // fields are set for an activity that is finishing.
        if (notFound) {
            ToastUtils.makeText(getApplicationContext(), R.string.hp, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        setContentView(R.layout.aq);
        ActivityUtils.setupWindow(this);

        findViewById(R.id.k5).setOnClickListener(this);
        TextView titleView = (TextView)findViewById(R.id.a2o);
        titleView.setText(R.string.b0u);

        ImageView titleButton = (ImageView)findViewById(R.id.q9);
        titleButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ul));
        FrameLayout createButton = (FrameLayout)findViewById(R.id.k7);
        createButton.setVisibility(View.VISIBLE);
        createButton.setOnClickListener(new CreateButtonClickListener(this));

        viewPager = findViewById(R.id.a3z);
        // Needs both viewPager and categories, so it must stay after the parsing block and the
        // findViewById above.
        setupPager();

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        iconLeft = (ImageView) findViewById(R.id.qu);
        iconMiddle = (ImageView) findViewById(R.id.q5);
        iconRight = (ImageView) findViewById(R.id.q4);
        iconFarLeft = findViewById(R.id.pj);
        iconFive = findViewById(R.id.pk);
        iconSix = findViewById(R.id.pl);

        ImageView stickerdictator = (ImageView) findViewById(R.id.q6);
        stickerdictator.setVisibility(View.GONE);

        animationContainer = findViewById(R.id.ka);
        searchLayer = findViewById(R.id.n3);
        searchLayer.setVisibility(View.GONE);
        searchButton = findViewById(R.id.mg);
        searchEdit = findViewById(R.id.n2);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchButton.setOnClickListener(new ClearTextClickListener(this));
        // Clicks on the right-hand decorative icon are routed to ActionClickListener.
        iconRight.setOnClickListener(new ActionClickListener(this));
        ((ViewGroup)findViewById(android.R.id.content)).getChildAt(0).addOnLayoutChangeListener(new LayoutChangeListener(this));
        // Integer division, so any leftover pixels of the screen width are dropped.
        itemWidth = ScreenUtils.getScreenWidth(this) / 4;

        bottomBar = findViewById(R.id.s6);
        bottomBar.setOnClickListener(new UtilityClickListener(this));
    }

    /**
     * Builds one fragment per category, passing its id, name and top-bar image URL as arguments,
     * and keeps a title list in the same order so index i in both lists refers to the same
     * category. The indicator is sized to the fragment count. Any failure is only printed, which
     * can leave the pager with no adapter or no indicator.
     */
    private void setupPager() {
        try {
            List<String> names = new ArrayList<>();
            List<Fragment> fragments = new ArrayList<>();
            String className = StickerCategoryFragment.class.getName();
            for (StickerModel category : categories) {
                Bundle bundle = new Bundle();
                bundle.putInt("sticker_category_id", category.getId());
                bundle.putString("sticker_category_name", category.getName());
                bundle.putString("sticker_category_top_bar_img_url", category.getTopBarImgUrl());
                fragments.add(Fragment.instantiate(this, className, bundle));
                names.add(category.getName());
            }

            // Keeps one page on each side of the current page alive.
            viewPager.setOffscreenPageLimit(1);
            TabPagerAdapter adapter = new TabPagerAdapter(
                    getSupportFragmentManager(), fragments, names);
            viewPager.setAdapter(adapter);

            LinearLayout indicatorView = findViewById(R.id.mz);
            IndicatorFactory.setupBarIndicator(this, indicatorView, viewPager, fragments.size());

            // Must follow setAdapter; before that the pager has no pages to select.
            viewPager.setCurrentItem(currentIndex);
        } catch (Throwable t) {
            ThrowableExtension.printStackTrace(t);
        }
    }

    @Override
    public final void onReset() {
        if (!isIdle) {
            if (iconRight.getAlpha() == 0.4f) {
                // Cancelling first keeps a single pending autoHideTask however often onReset is
                // called.
                handler.removeCallbacks(autoHideTask);
                handler.postDelayed(autoHideTask, 1000);
            } else {
                AnimatorSet animator = new AnimatorSet();
                ObjectAnimator animation5 = ObjectAnimator.ofFloat(iconRight, "translationX", new float[]{
                    iconRight.getWidth() / 2 + ScreenUtils.dpToPx(this, 10.0F)
                });
                ObjectAnimator alpha = ObjectAnimator.ofFloat(iconRight, "alpha", 0.4f);

                ObjectAnimator animation6 = ObjectAnimator.ofFloat(iconLeft, "translationX", new float[]{
                        iconRight.getWidth() / 2 + ScreenUtils.dpToPx(this, 10.0F)
                });
                ObjectAnimator alpha1 = ObjectAnimator.ofFloat(iconLeft, "alpha", 0.4f);

                ObjectAnimator animation7 = ObjectAnimator.ofFloat(iconMiddle, "translationX", new float[]{
                        iconRight.getWidth() / 2 + ScreenUtils.dpToPx(this, 10.0F)
                });
                ObjectAnimator alpha2 = ObjectAnimator.ofFloat(iconMiddle, "alpha", 0.4f);

                ObjectAnimator animation8 = ObjectAnimator.ofFloat(iconFarLeft, "translationX", new float[]{
                        iconRight.getWidth() / 2 + ScreenUtils.dpToPx(this, 10.0F)
                });
                ObjectAnimator alpha3 = ObjectAnimator.ofFloat(iconFarLeft, "alpha", 0.4f);

                ObjectAnimator animation9 = ObjectAnimator.ofFloat(iconFive, "translationX", new float[]{
                        iconRight.getWidth() / 2 + ScreenUtils.dpToPx(this, 10.0F)
                });
                ObjectAnimator alpha4 = ObjectAnimator.ofFloat(iconFive, "alpha", 0.4f);

                ObjectAnimator animation10 = ObjectAnimator.ofFloat(iconSix, "translationX", new float[]{
                        iconRight.getWidth() / 2 + ScreenUtils.dpToPx(this, 10.0F)
                });
                ObjectAnimator alpha5 = ObjectAnimator.ofFloat(iconSix, "alpha", 0.4f);

                animator.setDuration(500L);
                animator.playTogether(animation5, alpha, animation6, alpha1, animation7, alpha2, animation8, alpha3, animation9, alpha4, animation10, alpha5);
                animator.start();
                // Tracked so onDestroy can cancel it if the activity dies mid-slide.
                animators.add(animator);
                handler.removeCallbacks(autoHideTask);
                handler.postDelayed(autoHideTask, 1000);
            }
        }
    }

    @Override
    public final void onOpen() {
        searchLayer.setVisibility(View.GONE);
        inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        searchEdit.setFocusable(false);
        searchEdit.setFocusableInTouchMode(false);
        searchEdit.clearFocus();
        if (!isIdle) {
            iconRight.setVisibility(View.VISIBLE);
            iconLeft.setVisibility(View.VISIBLE);
            iconMiddle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onClose() {
        searchLayer.setVisibility(View.VISIBLE);
        searchEdit.setText(null);
        searchEdit.setFocusable(true);
        // The field must be focusable before requestFocus, which does nothing on a view that
        // cannot take focus.
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        // The flag value 2 is InputMethodManager.SHOW_FORCED.
        inputMethodManager.showSoftInput(searchEdit, 2);
        if (!isIdle) {
            iconRight.setVisibility(View.GONE);
            iconLeft.setVisibility(View.GONE);
            iconMiddle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the back button's id is handled; other views registered here are ignored.
        if (id == R.id.k5) {
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!DensityUtils.shouldHideIcons()) {
            isIdle = false;
            startTimer();

            iconRight.setVisibility(View.VISIBLE);
            iconMiddle.setVisibility(View.VISIBLE);

            ObjectAnimator middle = ObjectAnimator.ofFloat(iconMiddle, "TranslationY",
                    new float[]{0, ScreenUtils.dpToPx(3), 0, ScreenUtils.dpToPx(-3), 0});
            ObjectAnimator top = ObjectAnimator.ofFloat(iconRight, "TranslationY",
                    new float[]{0, ScreenUtils.dpToPx(-3), 0, ScreenUtils.dpToPx(3), 0});
            ObjectAnimator bottom = ObjectAnimator.ofFloat(iconLeft, "TranslationY",
                    new float[]{0, ScreenUtils.dpToPx(-3), 0, ScreenUtils.dpToPx(3), 0});

            middle.setInterpolator(new LinearInterpolator());
            top.setInterpolator(new LinearInterpolator());
            bottom.setInterpolator(new LinearInterpolator());

            middle.setRepeatCount(ObjectAnimator.INFINITE);
            top.setRepeatCount(ObjectAnimator.INFINITE);
            bottom.setRepeatCount(ObjectAnimator.INFINITE);

            middle.setRepeatMode(ObjectAnimator.RESTART);
            top.setRepeatMode(ObjectAnimator.RESTART);
            bottom.setRepeatMode(ObjectAnimator.RESTART);

            AnimatorSet set = new AnimatorSet();
            // A duration set on the AnimatorSet applies to each child, so one full 0 → ±3 dp → 0 →
            // ∓3 dp → 0 cycle takes 3000 ms.
            set.setDuration(3000);
            set.playTogether(middle, top, bottom);
            set.start();
            animators.add(set);

            handler.postDelayed(new LoadRunnable(this), 1000L);
        } else {
            isIdle = true;
            iconLeft.setVisibility(View.GONE);
            iconMiddle.setVisibility(View.GONE);
            iconRight.setVisibility(View.GONE);
            iconFarLeft.setVisibility(View.GONE);
            iconFive.setVisibility(View.GONE);
            iconSix.setVisibility(View.GONE);
            searchLayer.setBackgroundColor(getResources().getColor(R.color.oa));
            bottomBar.setVisibility(View.GONE);
            AppPreferences.setRatedInGooglePlay();
            searchLayer.setBackgroundColor(getResources().getColor(R.color.oa));
            bottomBar.setVisibility(View.GONE);
            isIdle = true;
            iconRight.setVisibility(View.GONE);
            iconMiddle.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a 22 × 21 dp icon that starts GONE and adds it to animationContainer. An addView
     * failure is swallowed, so the icon is still returned, just unattached.
     */
    final ImageView createAnimatedIcon() {
        ImageView imageView = new ImageView(this);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.ol));
        imageView.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.dpToPx(22F), ScreenUtils.dpToPx(21F)));
        imageView.setVisibility(View.GONE);
        try {
            animationContainer.addView(imageView);
        } catch (Exception ignored) {
        }
        return imageView;
    }

    /**
     * Moves the icon along a quadratic curve that starts just off the left edge, arcs up through a
     * control point and ends near the right edge. Over 700 ms it also turns 60° and fades out
     * under LateFadeInterpolator. With a 1080 × 1920 px container at density 2 the curve runs from
     * (-44, 1708) through the control point (400, 1615) to (896, 1724), so it rises and falls
     * back.
     */
    public final void animateIconAlongPath(ImageView imageView, boolean showResult) {
        float[] pathPoint = new float[2];
        Path path = new Path();
        float height = animationContainer.getHeight();
        float width = animationContainer.getWidth();

        float center = (width - ScreenUtils.dpToPx(60F)) / 2.0F - ScreenUtils.dpToPx(40F);
        float up = height - ScreenUtils.dpToPx(77.5F) - ScreenUtils.dpToPx(75.0F);
        float startX = -ScreenUtils.dpToPx(22.0F);
        float startY = height - ScreenUtils.dpToPx(85.0F) - ScreenUtils.dpToPx(21F);
        float endX = width - ScreenUtils.dpToPx(70F) - ScreenUtils.dpToPx(22F);
        float endY = height - ScreenUtils.dpToPx(77F) - ScreenUtils.dpToPx(21F);
        path.moveTo(startX, startY);
        path.quadTo(center, up, endX, endY);


        PathMeasure pathMeasure = new PathMeasure();
        // forceClosed is false, so getLength measures only the open curve, with no closing segment
        // back to the start.
        pathMeasure.setPath(path, false);
        ValueAnimator moveAnimator = ValueAnimator.ofFloat(0.0f, pathMeasure.getLength());
        // The animated distance and the shared two-float buffer go to PathAnimationUpdater on
        // every frame.
        moveAnimator.addUpdateListener(new PathAnimationUpdater(this, pathMeasure, pathPoint, imageView));
        moveAnimator.setInterpolator(new LinearInterpolator());

        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(imageView, "rotation", new float[]{0.0f, 60.0f});
        rotateAnim.setInterpolator(new LinearInterpolator());

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(imageView, "Alpha", new float[]{1.0f, 0.0f});
        alphaAnim.setInterpolator(new LateFadeInterpolator(this));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(moveAnimator, rotateAnim, alphaAnim);
        animatorSet.setDuration(700);
        // ShowOnStartListener gets the icon and FadeInOnEndListener gets showResult, so both run
        // around this one set.
        animatorSet.addListener(new ShowOnStartListener(this, imageView));
        animatorSet.addListener(new FadeInOnEndListener(this, showResult));
        animatorSet.start();
        animators.add(animatorSet);
    }

    /**
     * Emits a tick every 3000 ms, the first after 3000 ms, for as long as FlagPredicate accepts.
     * Ticks that arrive while the consumer is busy are dropped, not queued.
     * ScheduleRefreshConsumer runs on an io thread, not the UI thread.
     */
    final void startTimer() {
        timerDisposable = Flowable.interval(3000, TimeUnit.MILLISECONDS)
                .takeWhile(new FlagPredicate(this))
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ScheduleRefreshConsumer(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing the search layer and keyboard here means the activity never stays paused with
        // the keyboard open.
        onOpen();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        DisposableUtils.dispose(timerDisposable);
        AnimatorUtils.cancelAnimations(animators);
        if (animationContainer != null) {
            animationContainer.removeAllViews();
        }
        isActive = false;
    }

    // Launches three icons one after another, 300 ms apart.
    static void startIconSequence(StickerCategoryActivity activity) {
        // Even a zero delay runs the first runnable on a later pass of the UI loop, not inline,
        // and onDestroy's removeCallbacksAndMessages drops any of the three not yet run.
        activity.handler.postDelayed(new ReloadRunnable(activity), 0L);
        activity.handler.postDelayed(new ReloadPageRunnable(activity), 300L);
        activity.handler.postDelayed(new ReloadAppendRunnable(activity), 600L);
    }

    // Lets an icon rise, spin once and fade out.
    static void floatAndFadeIcon(StickerCategoryActivity activity, ImageView imageView) {
        try {
            // Over 900 ms the icon rises 40 dp and makes one full turn, while
            // DelayedFadeInterpolator shapes its fade. Any failure is printed and sent to
            // ErrorReporter instead of reaching the caller.
            ObjectAnimator moveUp = ObjectAnimator.ofFloat(imageView, "TranslationY",
                    new float[]{0.0f, -ScreenUtils.dpToPx(40.0F)});
            ObjectAnimator rotate = ObjectAnimator.ofFloat(imageView, "rotation", new float[]{0.0f, 360.0f});
            ObjectAnimator fade = ObjectAnimator.ofFloat(imageView, "Alpha", new float[]{1.0f, 0.0f});
            fade.setInterpolator(new DelayedFadeInterpolator(activity));
            moveUp.setInterpolator(new LinearInterpolator());
            rotate.setInterpolator(new LinearInterpolator());
            AnimatorSet set = new AnimatorSet();
            // ShowIfNotFlagListener and HideOnEndListener each get the icon, so both act on it
            // around the animation.
            set.addListener(new ShowIfNotFlagListener(activity, imageView));
            set.addListener(new HideOnEndListener(activity, imageView));
            set.playTogether(moveUp, rotate, fade);
            set.setDuration(900L);
            set.start();
            activity.animators.add(set);
        } catch (Throwable t) {
            ThrowableExtension.printStackTrace(t);
            ErrorReporter.report(t);
        }
    }
}
