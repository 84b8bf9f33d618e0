/*
 * Shows the user's local themes, emoji and stickers in a ViewPager with a tab indicator, adding an
 * achievement tab in front once achievement data has downloaded. Through StateListener, onClose
 * opens a search bar with the soft keyboard and onOpen hides it again. Intents can apply a theme
 * and ask for the keyboard. The current tab survives pause and resume through the currentType
 * extra, and a resume may show one achievement dialog. Only the sticker tab shows the overlay and
 * toggle icon, and back presses first try to leave sticker edit mode.
 */
package app.keyboard.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.keyboard.R;
import app.keyboard.ui.achievement.AchievementChecker;
import app.keyboard.ui.achievement.AchievementData;
import app.keyboard.ui.achievement.AchievementDialog;
import app.keyboard.ui.achievement.AchievementFragment;
import app.keyboard.ui.emoji.LocalEmojiFragment;
import app.keyboard.ui.sticker.LocalStickerFragment;
import app.keyboard.ui.theme.LocalThemeFragment;

import com.android.inputmethod.common.addons.theme.AddonThemeUtils;
import com.android.inputmethod.common.listener.StateListener;
import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.common.utils.PreferenceStore;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.view.RegularTextView;
import com.android.inputmethod.common.view.magicindicator.MagicIndicator;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.List;

public class MineActivity extends KeyboardBaseActivity implements StateListener {
    public ImageView toggleIcon;
    private RelativeLayout searchBar;  // 搜索框
    EditText searchInput;
    public LocalStickerFragment stickerFragment; // 本地贴纸Fragment
    ViewPager viewPager;
    MagicIndicator tabIndicator;  // 指示器
    ImageView clearButton; // 清空搜索框
    ImageView hintView;
    /**
     * Read once in onCreate; it fixes the tab layout and the offset used when saving and restoring
     * currentType.
     */
    private boolean achievementEnabled;
    int stickerIndex;  // the sticker tab: 3, or 2 without the achievement tab
    boolean searchActive;
    private InputMethodManager inputMethodManager;

    /**
     * Carries the delayed onClose from handleIntent and the hint runnable; onDestroy clears both.
     */
    private Handler handler = new Handler();
    private FrameLayout overlayLayout;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ak);
        ActivityUtils.setupWindow(this);

        // Must be set before handleIntent runs below, which passes it to the input-method checks.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        RegularTextView title = (RegularTextView) findViewById(R.id.a2o);
        title.setText(R.string.azg);

        searchBar = (RelativeLayout) findViewById(R.id.n3);
        hintView = (ImageView) findViewById(R.id.yb);
        clearButton = (ImageView) findViewById(R.id.mg);
        searchInput = (EditText) findViewById(R.id.n2);
        toggleIcon = (ImageView) findViewById(R.id.q9);


        // The search bar stays hidden until onClose opens it.
        searchBar.setVisibility(View.GONE);

        searchInput.addTextChangedListener(new MineSearchTextWatcher(this));
        clearButton.setOnClickListener(new MineClearTextClick(this));
        hintView.setOnClickListener(new MineRefreshClick(this));
        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).addOnLayoutChangeListener(new MineLayoutChangeListener(this));

        quarterWidth = ScreenUtils.getScreenHeight(this) / 4;
        overlayLayout = (FrameLayout) findViewById(R.id.k7);
        // The overlay starts visible. updateNavigation at the end of onCreate hides it unless the
        // starting tab is the sticker tab.
        overlayLayout.setVisibility(View.VISIBLE);
        overlayLayout.setOnClickListener(new SkinButtonClick(this));
        // Runs before the pager exists; any onClose it posts fires a second later, after onCreate
        // has finished.
        handleIntent();
        viewPager = (ViewPager) findViewById(R.id.a3z);
        tabIndicator = (MagicIndicator) findViewById(R.id.sz);

        achievementEnabled = AchievementChecker.isDownloadFinished();

        try {
            // 生成Title与Fragment
            List<String> titles = new ArrayList<>();
            List<Fragment> fragments = new ArrayList<>();

            // Kept in a field because back handling and updateNavigation read its editMode and
            // call exitEditMode.
            stickerFragment = (LocalStickerFragment) Fragment.instantiate(this, LocalStickerFragment.class.getName(), null);
            fragments.add(Fragment.instantiate(this, LocalThemeFragment.class.getName(), null));
            fragments.add(Fragment.instantiate(this, LocalEmojiFragment.class.getName(), null));
            fragments.add(stickerFragment);

            titles.add(getString(R.string.b0v));
            titles.add(getString(R.string.aze));
            titles.add(getString(R.string.b0u));
            if (achievementEnabled) {
                // Inserted at index 0 in both lists so titles and fragments stay paired; every
                // other tab moves one place to the right.
                fragments.add(0, Fragment.instantiate(this, AchievementFragment.class.getName(), null));
                titles.add(0, getString(R.string.ag));
            }
            // Looked up after the insertion, so it reflects that shift.
            stickerIndex = fragments.indexOf(stickerFragment);

            viewPager.setOffscreenPageLimit(1);
            // 页面
            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);

            // 指示器
            CommonNavigator commonNavigator = new CommonNavigator(this);
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new MineTitleAdapter(this, titles));
            tabIndicator.setNavigator(commonNavigator);

            viewPager.setAdapter(tabPagerAdapter);
            viewPager.addOnPageChangeListener(new MinePageChangeListener(this));
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }
        // Matches the overlay to the page the pager starts on, before any page-change callback has
        // fired.
        updateNavigation(viewPager.getCurrentItem());
    }

    /**
     * Hides the bar and keyboard, then makes the input unfocusable so it can't regain focus until
     * onClose turns focus back on.
     */
    @Override
    public final void onOpen() {
        searchBar.setVisibility(View.GONE);
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        searchInput.setFocusable(false);
        searchInput.setFocusableInTouchMode(false);
        // 隐藏并取消Focus
        searchInput.clearFocus();
        hintView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onClose() {
        // Clears any old query before focusing, so the bar always opens empty.
        searchInput.setText(null);
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        // 显示并Focus
        searchInput.requestFocus();
        searchBar.setVisibility(View.VISIBLE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, as onOpen does.
        inputMethodManager.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);
        hintView.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        int current = viewPager.getCurrentItem();
        // Stores the index as if the achievement tab were present: without it, sticker page 2 is
        // saved as 3, and onResume subtracts one to get 2 back.
        getIntent().putExtra("currentType", achievementEnabled ? current : current + 1);
        // Leaving the screen always closes the search bar and keyboard.
        onOpen();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so handleIntent and the next onResume read the new extras.
        setIntent(intent);
        handleIntent();
    }

    private void handleIntent() {
        // Acts only when this keyboard is both enabled and selected; otherwise the extras stay in
        // the intent untouched.
        if (ActivityUtils.isInputMethodEnabled(this, inputMethodManager)
                && ActivityUtils.isInputMethodSelected(this, inputMethodManager)
                && getIntent() != null) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("theme_id"))) {
                String pkg = getIntent().getStringExtra("theme_pkg");
                AddonThemeUtils.applyTheme((CharSequence) getIntent().getStringExtra("theme_id"), pkg);
                if (!TextUtils.isEmpty(pkg)) {
                    // theme_pkg is dropped after use, while theme_id stays in the intent.
                    getIntent().removeExtra("theme_pkg");
                }
            }
            if (getIntent().getBooleanExtra("show_keyboard", false)) {
                // Removed before posting, so a later handleIntent on the same intent won't open
                // the search again.
                getIntent().removeExtra("show_keyboard");
                handler.postDelayed(this::onClose, 1000);
            }
        }
    }

    /**
     * One shared instance, so removeCallbacks in onReset can cancel a pending run before it is
     * rescheduled.
     */
    private Runnable hintRunnable = new MineEntranceAnimationRunnable(this);

    @Override
    public final void onReset() {
        // If the hint already sits at alpha 0.4, only the 1-second timer restarts. Otherwise the
        // hint first slides right by its width plus 5 dp while fading to 0.4 over 500 ms.
        if(hintView.getAlpha() == 0.4f) {
            handler.removeCallbacks(hintRunnable);
            handler.postDelayed(hintRunnable, 1000);
        } else {
            AnimatorSet hintAnimator = new AnimatorSet();
            ObjectAnimator slideHorizontal = ObjectAnimator.ofFloat(hintView, "translationX", hintView.getWidth() + ScreenUtils.dpToPx(this, 5.0F));
            ObjectAnimator fadeHorizontal = ObjectAnimator.ofFloat(hintView, "alpha", 0.4f);
            hintAnimator.setDuration(500);
            hintAnimator.play(slideHorizontal).with(fadeHorizontal);
            hintAnimator.start();

            handler.removeCallbacks(hintRunnable);
            handler.postDelayed(hintRunnable, 1000);
        }
    }

    int quarterWidth = 0;


    /**
     * The overlay and toggle icon appear only on the sticker tab. The icon reflects whether the
     * sticker fragment's editMode is 1.
     */
    final void updateNavigation(int position) {
        if (position != stickerIndex) {
            overlayLayout.setVisibility(View.GONE);

        } else {
            overlayLayout.setVisibility(View.VISIBLE);
            if (stickerFragment.editMode == 1) {
                toggleIcon.setImageResource(R.drawable.u7);
            } else {
                toggleIcon.setImageResource(R.drawable.u8);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reverses the offset from onPause: without achievements a stored 3 becomes 2, and with no
        // extra the default 0 becomes -1, which ViewPager clamps to the first page.
        int type = getIntent().getIntExtra("currentType", 0);
        if (!achievementEnabled) {
            type--;
        }
        viewPager.setCurrentItem(type, false);

        if (AchievementChecker.isDownloadFinished()) {
            // Shows the dialog for the first key whose stored tip index is 0 or more, then breaks,
            // so at most one dialog appears per resume.
            for (final String key : AchievementChecker.achievementKeys) {
                int id = PreferenceStore.getInstance().get("achievement_get_achievement_tip_" + key, -1); // 判断是否触发到成就弹窗
                if (id >= 0) {
                    AchievementData data = new AchievementData(key);
                    // An index past the end of thresholds falls back to 0, and count is set to
                    // that level's threshold.
                    if (id >= 0 && id < data.thresholds.length) {
                        data.currentIndex = id;
                    } else {
                        data.currentIndex = 0;
                    }
                    data.count = data.thresholds[data.currentIndex];
                    new AchievementDialog(this, data).show();
                    break;
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending onClose and hint runs so they don't touch views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
    @Override
    public void onBackPressed() {
        // Resets the icon only when the sticker tab is showing in edit mode, matching what
        // updateNavigation sets for any editMode other than 1.
        if(stickerFragment.editMode == 1 && viewPager.getCurrentItem() == stickerIndex) {
            toggleIcon.setImageResource(R.drawable.u8);

        }
        // exitEditMode is called on every back press, on any tab. Back is consumed only when it
        // returns true while on the sticker tab.
        boolean result = stickerFragment.exitEditMode();

        if(!result || viewPager.getCurrentItem() != stickerIndex) {
            super.onBackPressed();
        }
    }
}
