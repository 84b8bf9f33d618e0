/*
 * Runs the app's main screen. onCreate wires up the toolbar, the drawer entries, a search box, the
 * decorative icons and a three-page ViewPager whose tab strip is a MagicIndicator. onResume
 * chooses one of two icon layouts, starts the animations and the repeating timer, and runs a
 * cycling permission check. It also consumes one-shot intent extras, removing each after use so a
 * later resume does not act on it again. The StateListener callbacks onOpen and onClose hide or
 * show the search box and the soft keyboard, and onReset dims the icons. Every animator started
 * here is added to animators, and onDestroy tears down those animators, the handler and the timer
 * subscription together.
 */
package app.keyboard.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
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
import app.keyboard.ui.sticker.StickerFragment;
import app.keyboard.ui.theme.ThemeFragment;
import app.keyboard.ui.wallpaper.WallpaperFragment;
import app.keyboard.ui.achievement.AchievementChecker;

import com.android.inputmethod.common.listener.StateListener;
import com.android.inputmethod.common.view.magicindicator.MagicIndicator;
import com.android.inputmethod.common.view.magicindicator.ViewPagerHelper;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.android.inputmethod.common.addons.theme.AddonThemeUtils;
import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.common.utils.AnimatorUtils;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.DensityUtils;
import com.android.inputmethod.common.utils.DisposableUtils;
import com.android.inputmethod.common.utils.ErrorReporter;
import com.android.inputmethod.common.utils.HandlerUtils;
import com.android.inputmethod.common.utils.PreferenceStore;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.utils.ThreadPools;
import com.android.inputmethod.common.utils.ToastUtils;
import com.android.inputmethod.common.utils.privatelog.PrivateLog;
import com.bumptech.glide.Glide;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The static helpers at the bottom take the activity as a parameter and reach its package-private
 * fields handler, animContainer and animators directly, so those fields must stay visible within
 * the package.
 */
public class MainActivityTwo extends AppCompatActivity implements StateListener {
    ViewPager viewPager;
    FrameLayout animContainer;
    /**
     * Subscription created by startHintTimer. It is disposed before each restart and again in
     * onDestroy, so at most one interval timer runs at a time.
     */
    private Disposable timerDisposable;
    /**
     * Holds the endless bobbing set started by onResume. The next resume can then cancel it and
     * drop it from animators before starting a replacement, so endless animations do not stack.
     */
    private AnimatorSet bobbingAnimatorSet;
    MagicIndicator magicIndicator;
    ImageView iconLeft;
    ImageView iconMiddle;
    ImageView iconRight;
    ImageView iconFourth;
    ImageView iconFifth;
    ImageView iconSixth;
    ImageView iconHint;
    ImageView searchIcon;
    EditText searchEditText;
    private FrameLayout searchContainer;
    boolean searchActive;
    private InputMethodManager inputMethodManager;
    DrawerLayout drawerLayout;
    private LinearLayout bottomBar;
    List<String> tabTitles;
    private List<Fragment> fragments;
    private Toolbar toolbar;
    /**
     * Every AnimatorSet started in this class is appended here, and onDestroy passes the list to
     * AnimatorUtils.cancelAnimations. Only the bobbing set is ever removed before then.
     */
    public List<Animator> animators = new ArrayList<>();
    /**
     * Constructed with no looper argument during field initialisation, so it posts to the thread
     * that creates the activity. Every delayed runnable goes through this one handler so that
     * onDestroy can clear them together.
     */
    Handler handler = new Handler();
    /**
     * A quarter of the screen width, set in onCreate; for example, a 1080 px wide screen gives
     * 270.
     */
    int itemWidth = 0;
    /**
     * A single shared instance so that removeCallbacks in onReset can cancel a pending run before
     * reposting. Repeated onReset calls within a second therefore fire it once, one second after
     * the last call.
     */
    private Runnable hideHintRunnable = new EntranceAnimationRunnable(this);
    /**
     * Rebuilt on each checking pass of checkPermissions so that it holds only the entries of
     * requiredPermissions that are not yet granted.
     */
    private List<String> pendingPermissions = new ArrayList<>();
    private String[] requiredPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
            .READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE};
    /**
     * Gates the show_keyboard handling in onResume. It is false only after a permission request
     * has just been issued, and it is set true once any result for that request code arrives.
     */
    private boolean permissionsGranted = false;
    /**
     * True selects the reduced layout where only iconHint shows; false selects the full icon row.
     * onOpen, onClose and onReset branch on it to decide which icons to touch.
     */
    boolean isActive = true;
    /**
     * Cleared in onDestroy after teardown so that other code holding the activity can tell it is
     * finished.
     */
    boolean isAlive = true;

    /**
     * Called when the activity is first created.
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below, since every lookup would
        // otherwise return null.
        setContentView(R.layout.ah);
        ActivityUtils.setupViews(this, new int[] {R.id.a3k, R.id.a3j});
        ActivityUtils.setupWindow(this);
        toolbar = (Toolbar) findViewById(R.id.aa);
        toolbar.setNavigationIcon(R.drawable.um);
        setSupportActionBar(toolbar);
        toolbar.setOnMenuItemClickListener(new MineMenuItemClick(this));
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        iconLeft = (ImageView) findViewById(R.id.qu);
        iconMiddle = (ImageView) findViewById(R.id.q5);
        iconRight = (ImageView) findViewById(R.id.q4);
        iconFourth = (ImageView) findViewById(R.id.pj);
        iconFifth = (ImageView) findViewById(R.id.pk);
        iconSixth = (ImageView) findViewById(R.id.pl);
        iconHint = (ImageView) findViewById(R.id.q6);
        animContainer = (FrameLayout) findViewById(R.id.ka);
        Typeface typeFace;
        // A missing or unreadable font asset is reported and replaced with Typeface.DEFAULT, so a
        // bad asset does not abort onCreate.
        try {
            typeFace = Typeface.createFromAsset(getAssets(), "fonts/Rubik-Regular.ttf");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            ErrorReporter.report(e);
            typeFace = Typeface.DEFAULT;
        }

        // The title is cleared on both the action bar and the toolbar so that only the custom text
        // views set below show a heading.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(null);
        }
        toolbar.setTitle(null);
        ((TextView) findViewById(R.id.a27)).setText(getResources().getString(R.string.az3).toUpperCase());
        ((TextView) findViewById(R.id.a2y)).setText(getResources().getString(R.string.az3).toUpperCase());
        searchContainer = (FrameLayout) findViewById(R.id.n3);
        // The search box starts hidden; onClose shows it and onOpen hides it again.
        searchContainer.setVisibility(View.GONE);
        searchIcon = (ImageView) findViewById(R.id.mg);
        searchEditText = (EditText) findViewById(R.id.n2);
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchIcon.setOnClickListener(new ClearTextClick(this));
        iconRight.setOnClickListener(new RefreshClick(this));
        iconHint.setOnClickListener(new RefreshClickAlt(this));
        drawerLayout = (DrawerLayout) findViewById(R.id.vz);
        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).addOnLayoutChangeListener
                (new LayoutChangeListener(this));
        // Example: a 720 px wide screen gives itemWidth = 180.
        itemWidth = ScreenUtils.getScreenWidth(this) / 4;
        toolbar.setNavigationOnClickListener(new DrawerOpenClick(this));
        bottomBar = (LinearLayout) findViewById(R.id.s6);
        bottomBar.setOnClickListener(new ClickUtilityAction(this));
        magicIndicator = (MagicIndicator) findViewById(R.id.sz);
        viewPager = (ViewPager) findViewById(R.id.a3z);

        // Any failure while building the pages is printed and swallowed, so the activity still
        // opens. tabTitles and fragments are assigned first, so they are non-null for the clear
        // calls in onDestroy.
        try {
            tabTitles = new ArrayList<>();
            fragments = new ArrayList<>();
            // Fragment order must match the title order below: index 0 is the theme page, 1 the
            // sticker page and 2 the wallpaper page. The laucher_item extra in onResume selects a
            // page by this index.
            fragments.add(Fragment.instantiate(this, ThemeFragment.class.getName(), null));
            fragments.add(Fragment.instantiate(this, StickerFragment.class.getName(), null));
            fragments.add(Fragment.instantiate(this, WallpaperFragment.class.getName(), null));
            tabTitles.add(getString(R.string.b0v));
            tabTitles.add(getString(R.string.b0u));
            tabTitles.add(getString(R.string.me));
            // With a limit of 3 and only 3 pages, every page stays attached while the user swipes.
            viewPager.setOffscreenPageLimit(tabTitles.size());


            TabPagerAdapter fragmentPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments,
                    tabTitles);

            CommonNavigator commonNavigator = new CommonNavigator(this);
            int padding = ScreenUtils.dpToPx(this, 20.0F);
            commonNavigator.setTitleLeftPadding(padding);
            commonNavigator.setTitleRightPadding(padding);
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new TitleAdapter(this));

            magicIndicator.setNavigator(commonNavigator);
            viewPager.setAdapter(fragmentPagerAdapter);
            // Forwards page scroll and selection events to the indicator so the tab strip follows
            // swipes.
            viewPager.addOnPageChangeListener(new ViewPagerHelper(magicIndicator));

        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }
        findViewById(R.id.sb).setOnClickListener(new LanguageManageClick(this));
        findViewById(R.id.sd).setOnClickListener(new SettingTweaksClick(this));
        findViewById(R.id.sa).setOnClickListener(new UtilityActionClick(this));
        findViewById(R.id.sc).setOnClickListener(StaticActionClick.INSTANCE);
        // The same brand check in onResume also switches to the reduced layout.
        if (Build.BRAND.toLowerCase().equals("huawei")) {
            findViewById(R.id.sc).setVisibility(View.GONE);
        }
        findViewById(R.id.se).setOnClickListener(new ActivityUtilClick(this));
        findViewById(R.id.s8).setOnClickListener(new KeyboardAboutClick(this));
        findViewById(R.id.s9).setOnClickListener(new CacheCleanClick(this));
        findViewById(R.id.s_).setVisibility(View.GONE);
        AchievementChecker.checkRemoteVersions();
        PrivateLog.flush();
    }

    @Override
    @SuppressLint("PrivateApi")
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (menu != null) {
            // The reflective call is attempted only on menus whose class is named MenuBuilder. If
            // the method is missing or inaccessible, the exception is printed and the menu still
            // opens, just without icons.
            if (menu.getClass().getSimpleName().equalsIgnoreCase("MenuBuilder")) {
                // Shows the icons of the overflow menu items
                try {
                    Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.a, menu);
        return true;
    }

    // Permissions are only requested when the stored counter is 0; it wraps back to 0 after 3
    private void checkPermissions() {
        // Trace of the stored counter across calls: 0 requests permissions and stores 1, then 1
        // stores 2, 2 stores 3, and 3 stores 0. Permissions are therefore checked on one call in
        // four, and permissionsGranted is true on the other three. A stored value above 3 keeps
        // increasing, because only an exact 3 resets it.
        long count = PreferenceStore.getInstance().get("permission_time", 0L);
        if (count == 0) {
            pendingPermissions.clear();
            for (String permission : requiredPermissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    pendingPermissions.add(permission);
                }
            }

            if (!pendingPermissions.isEmpty()) {
                permissionsGranted = false;
                // The request code must match the one checked in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this,
                        pendingPermissions.toArray(new String[pendingPermissions.size()]),
                        2113);
            } else {
                permissionsGranted = true;
            }

            // The counter advances whether or not a request dialog was shown.
            AppPreferences.setPermissionTime(count + 1);
        } else if (count == 3) {
            permissionsGranted = true;
            AppPreferences.setPermissionTime(0L);
        } else {
            permissionsGranted = true;
            AppPreferences.setPermissionTime(count + 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is never inspected, so permissionsGranted becomes true whether the user
        // allowed or denied.
        if (requestCode == 2113) {
            permissionsGranted = true;
            // A pending show_keyboard extra is honoured here only if this input method is both
            // enabled and selected. The extra is removed before posting so a later resume does not
            // act on it again.
            if (ActivityUtils.isInputMethodEnabled(this, inputMethodManager) && ActivityUtils.isInputMethodSelected(this, inputMethodManager)
                    && getIntent() != null && getIntent().getBooleanExtra("show_keyboard", false)) {
                getIntent().removeExtra("show_keyboard");
                handler.postDelayed(new RefreshRunnable(this), 1000);
            }
            if (PreferenceStore.getInstance().get("is_first_open_main_activity", true)) {
                // The flag is stored as false before the job is queued, so later results for this
                // request code skip the job.
                PreferenceStore.getInstance().put("is_first_open_main_activity", false);
                ThreadPools.getInstance().getSingleExecutor().execute(new MineLaunchRunnable(this));
            }
        }
    }

    final static  void resetUtils() {
        DensityUtils.openRatePage();
    }

    @Override
    public final void onOpen() {
        // Collapses the search state. The keyboard is hidden using the edit text's window token,
        // and focusability is removed so the field cannot take focus until onClose restores it.
        searchContainer.setVisibility(View.GONE);
        inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        searchEditText.setFocusable(false);
        searchEditText.setFocusableInTouchMode(false);
        searchEditText.clearFocus();
        // Only the icons of the current mode are shown again; iconFourth, iconFifth and iconSixth
        // are left unchanged.
        if (isActive) {
            iconHint.setVisibility(View.VISIBLE);
        } else {
            iconRight.setVisibility(View.VISIBLE);
            iconLeft.setVisibility(View.VISIBLE);
            iconMiddle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onClose() {
        // Mirrors onOpen: it clears any previous query, makes the field focusable, focuses it and
        // forces the soft keyboard open.
        searchContainer.setVisibility(View.VISIBLE);
        searchEditText.setText(null);
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();
        inputMethodManager.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED);

        if (isActive) {
            iconHint.setVisibility(View.GONE);
        } else {
            iconRight.setVisibility(View.GONE);
            iconLeft.setVisibility(View.GONE);
            iconMiddle.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs onOpen so that the forced keyboard and the search box are not left open while the
        // activity is in the background.
        onOpen();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onResume read the new extras; otherwise a relaunch into
        // the existing instance would see the old intent.
        setIntent(intent);
    }

    final static  void releaseResources() {
        try {
            // A failure here is reported rather than thrown to the caller.
            AppPreferences.release();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public final void onReset() {
        if (isActive) {
            // An exact float comparison works because the animation below ends at exactly 0.4f.
            // Once dimmed, later calls only reschedule hideHintRunnable. A call made mid-animation
            // starts a new set from the current values, since each ObjectAnimator given a single
            // value animates from the property's current value.
            if (iconHint.getAlpha() == 0.4f) {
                handler.removeCallbacks(hideHintRunnable);
                handler.postDelayed(hideHintRunnable, 1000);
            } else {
                AnimatorSet animatorSet = new AnimatorSet();
                // Shift is half the icon's width plus 10 dp. For example, a 48 px wide icon at
                // density 3 gives 24 + 30 = 54 px.
                ObjectAnimator click = ObjectAnimator.ofFloat(iconHint, "translationX", iconHint.getWidth() / 2 + ScreenUtils
                        .dpToPx(this, 10.0F));
                ObjectAnimator alpha = ObjectAnimator.ofFloat(iconHint, "alpha", 0.4f);
                animatorSet.setDuration(500);
                animatorSet.playTogether(click, alpha);
                animatorSet.start();
                animators.add(animatorSet);
                handler.removeCallbacks(hideHintRunnable);
                handler.postDelayed(hideHintRunnable, 1000);
            }
            return;
        }
        if (iconRight.getAlpha() == 0.4f) {
            handler.removeCallbacks(hideHintRunnable);
            handler.postDelayed(hideHintRunnable, 1000);
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator click2 = ObjectAnimator.ofFloat(iconRight, "translationX", iconRight.getWidth() / 2 +
                    ScreenUtils.dpToPx(this, 10.0F));
            ObjectAnimator alpha2 = ObjectAnimator.ofFloat(iconRight, "alpha", 0.4f);

            // Every icon in the full row is shifted by the same amount, computed from iconRight's
            // width, so the row moves as one.
            ObjectAnimator click3 = ObjectAnimator.ofFloat(iconLeft, "translationX", iconRight.getWidth() / 2 +
                    ScreenUtils.dpToPx(this, 10.0F));
            ObjectAnimator alpha3 = ObjectAnimator.ofFloat(iconLeft, "alpha", 0.4f);

            ObjectAnimator click4 = ObjectAnimator.ofFloat(iconMiddle, "translationX", iconRight.getWidth() / 2 +
                    ScreenUtils.dpToPx(this, 10.0F));
            ObjectAnimator alpha4 = ObjectAnimator.ofFloat(iconMiddle, "alpha", 0.4f);

            ObjectAnimator click5 = ObjectAnimator.ofFloat(iconFourth, "translationX", iconRight.getWidth() / 2 +
                    ScreenUtils.dpToPx(this, 10.0F));
            ObjectAnimator alpha5 = ObjectAnimator.ofFloat(iconFourth, "alpha", 0.4f);

            ObjectAnimator click6 = ObjectAnimator.ofFloat(iconFifth, "translationX", iconRight.getWidth() / 2 +
                    ScreenUtils.dpToPx(this, 10.0F));
            ObjectAnimator alpha6 = ObjectAnimator.ofFloat(iconFifth, "alpha", 0.4f);

            ObjectAnimator click7 = ObjectAnimator.ofFloat(iconSixth, "translationX", iconRight.getWidth() / 2 +
                    ScreenUtils.dpToPx(this, 10.0F));
            ObjectAnimator alpha7 = ObjectAnimator.ofFloat(iconSixth, "alpha", 0.4f);
            animatorSet.setDuration(500);
            animatorSet.playTogether(click2, alpha2, click3, alpha3, click4, alpha4, click5, alpha5, click6, alpha6, click7, alpha7);
            animatorSet.start();
            animators.add(animatorSet);
            handler.removeCallbacks(hideHintRunnable);
            handler.postDelayed(hideHintRunnable, 1000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bundle bundle = getIntent() != null && getIntent().getExtras() != null ? getIntent().getExtras() : null;
        // When setup is needed, the activity finishes before any animation, timer or permission
        // check is started.
        if (ActivityUtils.openSetupIfNeeded(this, inputMethodManager, bundle)) {
            finish();
            return;
        }
        FrameLayout keyboardContainer = (FrameLayout) findViewById(R.id.k5);
        if (keyboardContainer != null) {
            keyboardContainer.setOnClickListener(new BackPressClick(this));
        }
        // Reduced mode for small screens and one device brand. It hides the full icon row and the
        // bottom bar, shows only iconHint and applies the simple-mode preference.
        if (DensityUtils.isSmallScreen() || Build.BRAND.toLowerCase().equals("huawei")) {
            isActive = true;
            iconLeft.setVisibility(View.GONE);
            iconMiddle.setVisibility(View.GONE);
            iconRight.setVisibility(View.GONE);
            iconFourth.setVisibility(View.GONE);
            iconFifth.setVisibility(View.GONE);
            iconSixth.setVisibility(View.GONE);
            iconHint.setVisibility(View.VISIBLE);
            searchContainer.setBackgroundColor(getResources().getColor(R.color.oa));
            bottomBar.setVisibility(View.GONE);
            AppPreferences.applySimpleMode();
            searchContainer.setBackgroundColor(getResources().getColor(R.color.oa));
            bottomBar.setVisibility(View.GONE);
            isActive = true;
            iconRight.setVisibility(View.GONE);
            iconMiddle.setVisibility(View.GONE);
            iconHint.setVisibility(View.VISIBLE);
        } else {
            // Full mode: it starts the 3 s timer and a bobbing loop. Each icon moves through 0, +3
            // dp, 0, -3 dp and back to 0, with iconMiddle in opposite phase to the other two.
            isActive = false;
            startHintTimer();
            iconRight.setVisibility(View.VISIBLE);
            iconMiddle.setVisibility(View.VISIBLE);
            ObjectAnimator iconMiddleTranslationY = ObjectAnimator.ofFloat(iconMiddle, "TranslationY", 0.0F, ScreenUtils.dpToPx(3.0F),
                    0.0F, ScreenUtils.dpToPx(-3.0F), 0.0F);
            ObjectAnimator iconRightTranslationY = ObjectAnimator.ofFloat(iconRight, "TranslationY", 0.0F, ScreenUtils.dpToPx(-3.0F),
                    0.0F, ScreenUtils.dpToPx(3.0F), 0.0F);
            ObjectAnimator iconLeftTranslationY = ObjectAnimator.ofFloat(iconLeft, "TranslationY", 0.0F, ScreenUtils.dpToPx(-3.0F), 0.0F,
                    ScreenUtils.dpToPx(3.0F), 0.0F);
            iconMiddleTranslationY.setInterpolator(new LinearInterpolator());
            iconRightTranslationY.setInterpolator(new LinearInterpolator());
            iconLeftTranslationY.setInterpolator(new LinearInterpolator());
            iconMiddleTranslationY.setRepeatCount(ValueAnimator.INFINITE);
            iconRightTranslationY.setRepeatCount(ValueAnimator.INFINITE);
            iconLeftTranslationY.setRepeatCount(ValueAnimator.INFINITE);
            iconMiddleTranslationY.setRepeatMode(ObjectAnimator.RESTART);
            iconRightTranslationY.setRepeatMode(ObjectAnimator.RESTART);
            iconLeftTranslationY.setRepeatMode(ObjectAnimator.RESTART);
            AnimatorSet bobbingSet = new AnimatorSet();
            // The set's duration applies to each child, so one bob cycle takes 3000 ms, or 750 ms
            // per segment at constant speed. Each cycle ends at 0, so RESTART loops without a
            // jump.
            bobbingSet.setDuration(3000);
            bobbingSet.playTogether(iconMiddleTranslationY, iconRightTranslationY, iconLeftTranslationY);
            // Without cancelling the previous set, every resume would add another endless
            // animation on the same views.
            if (bobbingAnimatorSet != null) {
                bobbingAnimatorSet.cancel();
                animators.remove(bobbingAnimatorSet);
            }
            bobbingAnimatorSet = bobbingSet;
            bobbingSet.start();
            animators.add(bobbingSet);
            handler.postDelayed(new DelayedRefreshRunnable(this), 1000);
        }
        try {
            // A failure in the permission check is reported so that the extras below are still
            // processed.
            checkPermissions();
        } catch (Exception e) {
            ErrorReporter.report(e);
            ThrowableExtension.printStackTrace(e);
        }
        if (getIntent() != null) {
            // theme_id is removed whether or not it was empty, while theme_pkg is removed only
            // after a theme has been applied.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("theme_id"))) {
                String packageName = getIntent().getStringExtra("theme_pkg");
                AddonThemeUtils.applyTheme((CharSequence) getIntent().getStringExtra("theme_id"), packageName);
                getIntent().removeExtra("theme_pkg");
            }
            getIntent().removeExtra("theme_id");
            // When a permission request was just issued, permissionsGranted is false and
            // show_keyboard is kept, so onRequestPermissionsResult can handle it instead. When
            // package_emoji is present, this path is skipped in favour of the emoji handling
            // below.
            if (permissionsGranted) {
                if (getIntent().getBooleanExtra("show_keyboard", false) && TextUtils.isEmpty(getIntent().getStringExtra
                        ("package_emoji"))) {
                    getIntent().removeExtra("show_keyboard");
                    // onClose after one second shows the search box and forces the keyboard open.
                    handler.postDelayed(this::onClose, 1000);
                }
            }
            String packageName2 = getIntent().getStringExtra("package_emoji");
            if (!TextUtils.isEmpty(packageName2)) {
                AppPreferences.setQuickTextEmojiId(packageName2);
                ToastUtils.makeText(this, getString(R.string.bs), Toast.LENGTH_SHORT).show();
                handler.postDelayed(new AccessDelegateRunnable(this), 1000);
                getIntent().removeExtra("package_emoji");
            }
            // The key is read as spelled; -1 means the extra is absent. Other values are page
            // indices in the fragment order set up in onCreate.
            int item = getIntent().getIntExtra("laucher_item", -1);
            if (item != -1) {
                viewPager.setCurrentItem(item);
                getIntent().removeExtra("laucher_item");
            }
        }
    }

    public final void flyIcon(final ImageView imageView, final boolean isLeft) {
        final float[] position = new float[2];
        final Path path = new Path();
        // The container must already be laid out, or its width and height are 0 and every point of
        // the path collapses to a few dp offsets.
        final float height = animContainer.getHeight();
        final float width = animContainer.getWidth();

        // Worked example at density 3 on a 1080 x 1920 px container: the start is (-66, 1602) and
        // the control point is about (330, 1462). The end is (804, 1626). The start x of -22 dp
        // matches the flying icon's width, so it begins just out of view.
        final float middX = (width - ScreenUtils.dpToPx(60.0f)) / 2.0f - ScreenUtils.dpToPx(40.0f);
        final float middY = height - ScreenUtils.dpToPx(77.5f) - ScreenUtils.dpToPx(75.0f);
        final float initY = height - ScreenUtils.dpToPx(85.0f) - ScreenUtils.dpToPx(21.0f);

        final float startX = -ScreenUtils.dpToPx(22.0f);
        final float endX = width - ScreenUtils.dpToPx(64.0f + 6.0f) - ScreenUtils.dpToPx(22.0f);
        path.moveTo(startX, initY);
        path.quadTo(middX, middY, endX, height - ScreenUtils.dpToPx(64.0f + 13.0f) - ScreenUtils.dpToPx(21.0f));
        final PathMeasure pathMeasure = new PathMeasure();
        pathMeasure.setPath(path, false);
        // Animates a distance along the curve from 0 to its full length. The update listener
        // receives the measure, the shared two-float buffer and the view to move.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, pathMeasure.getLength());
        valueAnimator.addUpdateListener(new PathAnimatorUpdateListener(this, pathMeasure, position, imageView));

        valueAnimator.setInterpolator(new LinearInterpolator());
        final ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(imageView, "rotation", 0.0f, 60.0f);
        scaleAnim.setInterpolator(new LinearInterpolator());
        final ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(imageView, "Alpha", 1.0f, 0.0f);
        alphaAnim.setInterpolator(new LateStartInterpolator(this));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[] {valueAnimator, scaleAnim, alphaAnim});
        // The 700 ms duration is applied to all three children, so the movement, the 60 degree
        // turn and the fade finish together.
        animatorSet.setDuration(700L);
        animatorSet.addListener(new ViewFadeOutListener(this, imageView, isLeft));
        animatorSet.start();
        animators.add(animatorSet);
    }

    final void startHintTimer() {
        // Disposing first means that repeated calls restart the timer instead of adding a second
        // one.
        DisposableUtils.dispose(timerDisposable);
        // Ticks every 3 s on an io scheduler thread until the IsActiveCheck predicate fails, which
        // completes the stream. Ticks arriving while the consumer is busy are dropped, and the
        // consumer is called off the main thread.
        timerDisposable = Flowable.interval(3000, TimeUnit.MILLISECONDS).takeWhile(new IsActiveCheck(this)).onBackpressureDrop()
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new DelayedAnimationConsumer(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending runnables are cleared first so none of them runs against views being torn down.
        // The timer and animators are stopped next, then the flying icons are removed from the
        // container.
        HandlerUtils.clear(handler);
        DisposableUtils.dispose(timerDisposable);
        AnimatorUtils.cancelAnimations(animators);
        if (animContainer != null) {
            animContainer.removeAllViews();
        }
        isAlive = false;
        Glide.get((Context) this).clearMemory();
        tabTitles.clear();
        fragments.clear();
    }

    static void scheduleIconBursts(MainActivityTwo activity) {
        // Posts three runnables at 0, 300 and 600 ms on the activity's handler, so onDestroy's
        // handler clear covers them.
        activity.handler.postDelayed(new UnforcedItemLoadRunnable(activity), 0L);
        activity.handler.postDelayed(new UnforcedItemReloadRunnable(activity), 300L);
        activity.handler.postDelayed(new ForcedItemLoadRunnable(activity), 600L);
    }

    static ImageView createFlyingIcon(MainActivityTwo activity) {
        // The 22 x 21 dp size matches the offsets used in flyIcon. The view is added hidden, so
        // the caller must make it visible before animating it.
        ImageView imageView = new ImageView(activity);
        imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.ol));
        imageView.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.dpToPx(22.0f),
                ScreenUtils.dpToPx(21.0f)));
        imageView.setVisibility(View.GONE);
        if (imageView.getParent() != null) {
            activity.animContainer.removeView(imageView);
        }
        activity.animContainer.addView(imageView);
        return imageView;
    }

    static void animateFloatUp(MainActivityTwo activity, ImageView imageView) {
        try {
            // The icon rises 40 dp and makes a full turn while fading, all over 900 ms. The
            // listener is attached before start so it receives the start event.
            ObjectAnimator translationY = ObjectAnimator.ofFloat(imageView, "TranslationY", 0.0f,
                    -ScreenUtils.dpToPx(40.0f));
            ObjectAnimator rotation = ObjectAnimator.ofFloat(imageView, "rotation", 0.0f, 360.0f);
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(imageView, "Alpha", 1.0f, 0.0f);
            alphaAnim.setInterpolator(new MidLateInterpolator(activity));
            translationY.setInterpolator(new LinearInterpolator());
            rotation.setInterpolator(new LinearInterpolator());
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.addListener(new VisibilityToggleListener(activity, imageView));
            animatorSet.playTogether(translationY, rotation, alphaAnim);
            animatorSet.setDuration(900L);
            animatorSet.start();
            activity.animators.add(animatorSet);
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
            // Errors are printed and then reported, and a failure of the report itself is
            // swallowed so this method never throws.
            try {
                ErrorReporter.report(e);
            } catch (Throwable ignored) {
                // a failing report is ignored
            }
        }
    }
}
