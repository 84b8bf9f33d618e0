/*
 * Runs the skin editor: onCreate records the current theme, applies the default skin, builds a
 * preview keyboard sized from the user's settings, and wires five tab fragments whose callbacks
 * change the preview's CustomSkinParams and theme fields. Background images are loaded through
 * Glide, and picked or camera photos pass through SkinBgCropperActivity first. Key sounds use a
 * one-stream SoundPool that plays whenever the preview reports a key press. The menu button
 * snapshots the preview into bitmaps, reports the chosen material ids and hands the work to
 * ApplySkinRunnable off the main thread. onResume keeps the default skin applied, and onPause
 * restores the saved theme unless skipThemeSave is set.
 */
package app.keyboard.ui.skin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.keyboard.R;
import app.keyboard.ui.TabPagerAdapter;
import app.keyboard.ui.skin.background.CustomSkinBgFragment;
import keyboard.ui.skin.button.CustomSkinBtnFragment;
import keyboard.ui.skin.button.SkinButtonItem;
import app.keyboard.ui.skin.effect.CustomSkinEffectFragment;
import app.keyboard.ui.skin.effect.EffectUtils;
import app.keyboard.ui.skin.font.CustomSkinFontsFragment;
import app.keyboard.ui.skin.font.FontInfo;
import app.keyboard.ui.skin.font.FontUtils;
import app.keyboard.ui.skin.sound.CustomSkinSoundsFragment;

import com.android.inputmethod.common.addons.theme.AddonKeyboardTheme;
import com.android.inputmethod.common.addons.theme.AddonThemeUtils;
import com.android.inputmethod.common.addons.theme.ThemeInfo;
import com.android.inputmethod.common.listener.RefreshListener;
import com.android.inputmethod.common.listener.event.ViewHider;
import com.android.inputmethod.common.service.DownloadService;
import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.BitmapFileWriter;
import com.android.inputmethod.common.utils.ColorUtils;
import com.android.inputmethod.common.utils.DensityUtils;
import com.android.inputmethod.common.utils.DrawableUtils;
import com.android.inputmethod.common.utils.ImagePickUtils;
import com.android.inputmethod.common.utils.KeyDrawableUtils;
import com.android.inputmethod.common.utils.PreferenceStore;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.utils.StorageDirs;
import com.android.inputmethod.common.utils.ThreadPools;
import com.android.inputmethod.common.utils.themedialog.ThemeDialogs;
import com.android.inputmethod.common.utils.transform.ResizeTransformation;
import com.android.inputmethod.keyboard.Keyboard;
import com.android.inputmethod.keyboard.KeyboardLayoutSet;
import com.android.inputmethod.latin.RichInputMethodManager;
import com.android.inputmethod.latin.RichInputMethodSubtype;
import com.android.inputmethod.latin.settings.Settings;
import com.android.inputmethod.latin.settings.SettingsValues;
import com.android.inputmethod.latin.utils.AdditionalSubtypeUtils;
import com.android.inputmethod.latin.utils.ResourceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Editor for a custom keyboard skin: a live keyboard preview above five tabs (background, buttons,
 * fonts, sounds, effects). While it is in front, the default skin is applied, and the user's theme
 * is restored when it pauses.
 */
public class CustomSkinActivity extends AppCompatActivity implements View.OnClickListener,
        CustomSkinBgFragment.BackgroundCallback, CustomSkinBtnFragment.ButtonChangeListener,
        CustomSkinEffectFragment.OnEffectReadyListener, CustomSkinFontsFragment.FontListener,
        CustomSkinSoundsFragment.SoundChangeListener,
        /* for preview */
        RefreshListener
{
    // 为 true 时 onPause 不再恢复原主题
    boolean skipThemeSave = false;
    /**
     * Looked up lazily in onResume, the first time it is needed, and reused after that.
     */
    private InputMethodManager inputMethodManager;
    /**
     * Same object as the preview's CustomSkinParams, taken in onCreate; the save path in onClick
     * fills its bitmap fields.
     */
    public CustomSkinParams skinParams;
    /**
     * The preview's own theme object, read once in onCreate for its initial keypress sound.
     */
    private AddonKeyboardTheme keyboardTheme;
    /**
     * Theme that was active before the editor opened; onPause reapplies it by id and path.
     */
    private ThemeInfo savedTheme;
    /**
     * Id of the skin applied while the editor is in front, compared against the stored theme id in
     * onResume.
     */
    private String defaultSkinName;
    KeyboardPreview keyboardPreview;

    // 保存时上报的素材 id
    public SparseIntArray favourIds;

    /**
     * Inflated preview layout holding the keyboard, the background image and the suggestion strip;
     * the save path snapshots this whole view.
     */
    RelativeLayout previewContainer;
    private ViewPager viewPager;
    /**
     * Created before the other tabs because the background setup in onCreate may pass it the
     * selected color.
     */
    CustomSkinBtnFragment btnFragment;

    /**
     * Shows the skin background behind the preview keyboard, sized to keyboardWidth by
     * previewHeight.
     */
    private ImageView backgroundImage;
    private SuggestionStripViewPreview suggestionStripPreview;

    // image loader
    private RequestManager imageLoader;
    /**
     * Keyboard width in pixels, used for the preview geometry, for Glide size overrides and as the
     * cropper's target width.
     */
    int keyboardWidth;
    private int keyboardHeight;
    /**
     * keyboardHeight plus the R.dimen.ei dimension; it sizes the preview area, background bitmaps
     * and the crop target height.
     */
    int previewHeight;

    // sound
    private SoundPool soundPool;
    // 音效的 volume
    private float keypressVolume;
    // sound id
    private int soundId;
    // 音效是否加载好
    boolean soundLoaded = false;

    /**
     * Registered in onCreate for input method changes and unregistered in onDestroy.
     */
    private BroadcastReceiver inputMethodReceiver = new FinishReceiver(this);

    /**
     * Parallel lists: index i of tabTitles labels index i of tabFragments, and both are handed to
     * TabPagerAdapter.
     */
    List<String> tabTitles = new ArrayList<>();
    List<Fragment> tabFragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The current theme must be captured before the default skin is applied below, or the
        // theme to restore would be lost.
        savedTheme = AddonKeyboardTheme.getInstance().themeInfo;
        // Keeps the pre-editor theme id in the preference store as well as in the savedTheme
        // field.
        PreferenceStore.getInstance().put("before_into_custom_skin_theme_id", savedTheme.id);

        defaultSkinName = "DefaultSkin";
        // Starts the preview from the default skin so that the user's edits replace a known base.
        AddonThemeUtils.applyTheme(defaultSkinName, null);

        setContentView(R.layout.ac);

        ActivityUtils.setupWindow(this);

        favourIds = new SparseIntArray();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_INPUT_METHOD_CHANGED);
        // Maximum priority so the receiver is offered ACTION_INPUT_METHOD_CHANGED ahead of
        // lower-priority receivers.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(inputMethodReceiver, filter);

        // This view is the save button; onClick handles its id and the back button's id.
        View menu = findViewById(R.id.k9);
        menu.setOnClickListener(this);
        menu.setVisibility(View.VISIBLE);
        findViewById(R.id.k5).setOnClickListener(this);

        ((TextView) findViewById(R.id.a2o)).setText(R.string.f4);
        ((TextView) findViewById(R.id.a2v)).setText(R.string.f5);

        viewPager = (ViewPager) findViewById(R.id.a3z);

        this.imageLoader = Glide.with(this);

        Resources r = getResources();
        this.keyboardWidth = ResourceUtils.getDefaultKeyboardWidth(r);

        Settings settings = Settings.getInstance();
        final SettingsValues currentSettings = settings.getCurrent();
        // Settings may not be loaded yet, so volume and height come from shared preferences
        // instead. For example, a stored height factor of 0.9 with a default height of 600 px
        // gives (int)(600 * 0.9) = 540 px.
        if (currentSettings == null) {
            // 设置尚未加载时为空
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            keypressVolume = Settings.readKeypressSoundVolume(prefs, getResources());
            float heightFactor = Settings.readKeyboardHeight(prefs, 1.0f);
            keyboardHeight = (int) (ResourceUtils.getDefaultKeyboardHeight(getResources())
                    * heightFactor);
        } else {
            // With loaded settings, the height and volume come straight from the current
            // SettingsValues.
            this.keyboardHeight = ResourceUtils.getKeyboardHeight(r, currentSettings);
            this.keypressVolume = currentSettings.mKeypressSoundVolume;
        }

        // For example, a 540 px keyboard and a 40 px R.dimen.ei give a 580 px preview.
        this.previewHeight = keyboardHeight + r.getDimensionPixelSize(R.dimen.ei);
        previewContainer = (RelativeLayout) View.inflate(this, R.layout.ez, null);

        LinearLayout previewWrapper = (LinearLayout) findViewById(R.id.vz);
        // WRAP_CONTENT is overridden by the fixed previewHeight on the next line, so the wrapper
        // always reserves the full preview height.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = previewHeight;
        previewWrapper.addView(previewContainer, layoutParams);

        keyboardPreview = (KeyboardPreview) previewContainer.findViewById(R.id.uw);
        backgroundImage = (ImageView) previewContainer.findViewById(R.id.a1i);
        suggestionStripPreview = (SuggestionStripViewPreview) previewContainer.findViewById(R.id.ux);

        // Key presses on the preview call back onRefresh, which plays the keypress sound.
        this.keyboardPreview.setFeedbackListener(this);

        // build the preview keyboard for the current subtype
        InputMethodSubtype[] enabledSubtypes = AdditionalSubtypeUtils.getEnableInputMethodSubtypes();
        RichInputMethodSubtype currentSubtype;
        // With no enabled subtypes, the manager is initialised and its current subtype is used.
        if (enabledSubtypes.length <= 0) {
            RichInputMethodManager.init();
            currentSubtype = RichInputMethodManager.getInstance().getCurrentSubtype();
        } else {
            int subtypePosition = Settings.readCurrentSubtypesPosition();
            // A stored position beyond the enabled list falls back to 0; for example, position 3
            // with 2 enabled subtypes picks index 0.
            int subtypeIndex = subtypePosition >= enabledSubtypes.length ? 0 : subtypePosition;
            currentSubtype = new RichInputMethodSubtype(enabledSubtypes[subtypeIndex]);
            // Sends a broadcast with a fixed action string through the preview's context before
            // the keyboard is built.
            keyboardPreview.getContext().sendBroadcast(
                    new Intent("com.vivi.anysoft.keyboard.inputmethod.dictionarypack.newdict"));
        }
        // Builds the layout with voice, language-switch and split keys turned off, so the preview
        // shows only the plain key layout.
        Keyboard keyboard = new KeyboardLayoutSet.Builder(keyboardPreview.getContext(), new EditorInfo())
                .setKeyboardGeometry(keyboardWidth, keyboardHeight)
                .setSubtype(currentSubtype)
                .setVoiceInputKeyEnabled(false)
                .setLanguageSwitchKeyEnabled(false)
                .setSplitLayoutEnabledByUser(false)
                .build()
                .getKeyboard(4);
        // Matches the drawing mode to whether the preview view is actually hardware accelerated.
        keyboardPreview.setHardwareAcceleratedDrawingEnabled(keyboardPreview.isHardwareAccelerated());
        keyboardPreview.setKeyboard(keyboard);
        keyboardPreview.postInvalidate();

        // Read after setKeyboard, because the preview's theme and skin params are taken from it
        // from here on.
        keyboardTheme = keyboardPreview.mViViKeyboardTheme;
        setKeypressSound(keyboardTheme.keypressSound);
        skinParams = keyboardPreview.getCustomSkinParams();

        suggestionStripPreview.setFeedbackListener(this);
        keyboardPreview.setSuggestionStripViewPreview(suggestionStripPreview);
        btnFragment = (CustomSkinBtnFragment) Fragment.instantiate(this,
                CustomSkinBtnFragment.class.getName(), null);
        // The button fragment reports changes to onItemChanged through this field.
        btnFragment.itemListener = this;

        Drawable background = skinParams.background;
        // Bitmap backgrounds are scaled on the image executor so the main thread is not blocked.
        if (background instanceof BitmapDrawable) {
            ThreadPools.getInstance().getImageExecutor()
                    .execute(new ScaleBitmapRunnable(this, background));
        } else if (background instanceof ColorDrawable) {
            // A plain color is shown as is, and the button tab is told which color is selected.
            backgroundImage.setImageDrawable(background);
            btnFragment.setSelectedColor(((ColorDrawable) background).getColor());
        } else {
            // Any other drawable is rendered at preview size, scaled, then shown and passed to the
            // palette step.
            Bitmap originalBitmap = BitmapFileWriter.drawableToBitmap(background, keyboardWidth, previewHeight);
            showBackgroundBitmap(BitmapFileWriter.createScaledBitmap(originalBitmap, keyboardWidth, previewHeight));
        }

        // Any failure while building the tabs is printed and the activity stays open with only the
        // preview.
        try {
            CustomSkinBgFragment bgFragment = (CustomSkinBgFragment) Fragment.instantiate(
                    this, CustomSkinBgFragment.class.getName(), null);
            bgFragment.callback = this;

            CustomSkinFontsFragment fontFragment = (CustomSkinFontsFragment) Fragment.instantiate(
                    this, CustomSkinFontsFragment.class.getName(), null);
            fontFragment.setChangeListener(this);

            CustomSkinSoundsFragment soundsFragment = (CustomSkinSoundsFragment) Fragment.instantiate(
                    this, CustomSkinSoundsFragment.class.getName(), null);
            soundsFragment.setChangeListener(this);

            CustomSkinEffectFragment effectFragment = (CustomSkinEffectFragment) Fragment.instantiate(
                    this, CustomSkinEffectFragment.class.getName(), null);
            effectFragment.setChangeListener(this);

            // Tab order must match the indices used by getTabActiveDrawable and
            // getTabInactiveDrawable: background 0, buttons 1, fonts 2, sounds 3, effects 4.
            tabFragments.add(bgFragment);
            tabFragments.add(btnFragment);
            tabFragments.add(fontFragment);
            tabFragments.add(soundsFragment);
            tabFragments.add(effectFragment);
            tabTitles.add(getString(R.string.cf));
            tabTitles.add(getString(R.string.cw));
            tabTitles.add(getString(R.string.it));
            tabTitles.add(getString(R.string.qk));
            tabTitles.add(getString(R.string.custom_skin_effects));

            // Initialised before the pager adapter is set, so the effect fragment can rely on it.
            EffectUtils.init();

            // The pager keeps one page on each side of the current one alive.
            viewPager.setOffscreenPageLimit(1);
            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),
                    tabFragments, tabTitles);
            viewPager.setAdapter(tabPagerAdapter);
            LinearLayout tabStrip = (LinearLayout) findViewById(R.id.mz);
            // The indicator icons are built after the adapter is set, so getCurrentItem reflects
            // the pager's real page.
            setupTabIndicator(this, tabStrip, viewPager, tabFragments.size());
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    // tab set up
    static final void selectPage(ViewPager viewPager, int pageIndex) {
        viewPager.setCurrentItem(pageIndex);
    }

    /**
     * Builds one square icon per page in tabStrip, highlights the current one, makes each icon
     * jump to its page, and keeps the highlight in sync through PageIndicatorListener.
     */
    private void setupTabIndicator(Context context, LinearLayout tabStrip, ViewPager viewPager,
                                   int pageCount) {
        int tabWidth = ScreenUtils.dpToPx(48.0F);
        // The leftover width is split by pageCount + 3 using integer division. For example, a 1080
        // px screen with 144 px icons and 5 pages gives (1080 - 720) / 8 = 45 px.
        int padding = Math.round((ScreenUtils.getScreenWidth() - tabWidth * pageCount) / (pageCount + 3));

        // Cleared first so that a repeat call does not add a second row of icons.
        tabStrip.removeAllViews();

        for (int i = 0; i < pageCount; i++) {
            View pageIndicator = new View(context);
            if (viewPager.getCurrentItem() != i) {
                pageIndicator.setBackgroundResource(CustomSkinActivity.getTabInactiveDrawable(i));
            } else {
                pageIndicator.setBackgroundResource(CustomSkinActivity.getTabActiveDrawable(i));
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tabWidth, tabWidth);
            // Only gaps between icons get the margin; the first icon sits against the strip's
            // start.
            if (i != 0) {
                params.leftMargin = padding;
                // setMarginStart exists from API 17 on, so older devices use only leftMargin.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    params.setMarginStart(params.leftMargin);
                }
            }
            tabStrip.addView(pageIndicator, params);

            // Each icon keeps its own index, so tapping it selects that page.
            pageIndicator.setOnClickListener(new PageTabClickListener(viewPager, i));
        }

        // Swaps the icons between active and inactive when the page changes.
        viewPager.addOnPageChangeListener(new PageIndicatorListener(this, tabStrip));
    }

    /**
     * Positions 1 to 4 have their own icon. Position 0 and any other value fall to the default
     * case.
     */
    static int getTabActiveDrawable(int position) {
        // The cases must stay in step with the tab order set in onCreate and with
        // getTabInactiveDrawable.
        switch (position) {
            case 1:
                return R.drawable.qe;
            case 2:
                return R.drawable.qg;
            case 3:
                return R.drawable.qi;
            case 4:
                return R.drawable.custom_skin_tab_effect_active;
            default:
                return R.drawable.qc;
        }
    }

    /**
     * Inactive counterpart of getTabActiveDrawable, with the same position rules: 1 to 4 explicit,
     * anything else the default icon.
     */
    static int getTabInactiveDrawable(int position) {
        switch (position) {
            case 1:
                return R.drawable.qd;
            case 2:
                return R.drawable.qf;
            case 3:
                return R.drawable.qh;
            case 4:
                return R.drawable.custom_skin_tab_effect;
            default:
                return R.drawable.qb;
        }
    }

    /**
     * Like the font, sound and effect callbacks, .ini entries are skipped and the first other file
     * loads.
     */
    @Override
    public final void onBackgroundDownloaded(File bgDir) {
        File[] files = null;
        try {
            // listFiles returns null for a missing or unreadable directory, and this is treated
            // like an empty one.
            files = bgDir.listFiles();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        if (files == null || files.length <= 0) {
            return;
        }

        // listFiles gives no fixed order, so "first" means the first non-.ini entry the file
        // system returns.
        for (File background : files) {
            if (!background.getName().endsWith(".ini")) {
                loadBackgroundFromPath(background.getPath());
                return;
            }
        }
    }

    @Override
    public final void onClearBackground() {
        // Loads the built-in background at preview size; BitmapTarget receives the result.
        imageLoader.asBitmap().load(R.drawable.q5).apply(
                new RequestOptions().override(keyboardWidth, previewHeight).transform(new ResizeTransformation()))
                .into(new BitmapTarget(this));
    }

    /**
     * Rebuilds both key background state lists from the button item's colors and pushes them into
     * the preview params and the theme, so that every key type is updated.
     */
    @Override
    public final void onItemChanged(final SkinButtonItem highlightItem, final SkinButtonItem defaultItem) {
        String sizes;

        Drawable backgroundDrawable, backgroundPressed, textNormal, textPressed;

        // A negative corner radius selects the image-free branch below, with a 1x1 pool bitmap and
        // a shape drawable.
        boolean cornerRadiusValid = highlightItem.cornerRadius >= 0;
        if (cornerRadiusValid) {
            int[] backgroundColors;
            // An item whose index is 2 uses the alternate layer set; every other index uses the
            // default layers.
            if (defaultItem.index == 2) {
                backgroundColors = KeyDrawableUtils.ALTERNATE_LAYERS;
            } else {
                backgroundColors = KeyDrawableUtils.DEFAULT_LAYERS;
            }
            // The first two color slots take the highlight color; only the third slot changes
            // between the four drawables: background, border, normal label and pressed label.
            backgroundDrawable = KeyDrawableUtils.createLayeredDrawable(backgroundColors,
                    new int[] {
                            defaultItem.highlightColor,
                            defaultItem.highlightColor,
                            defaultItem.backgroundColor
                    },
                    highlightItem.cornerRadius);
            backgroundPressed = KeyDrawableUtils.createLayeredDrawable(backgroundColors,
                    new int[] {
                            defaultItem.highlightColor,
                            defaultItem.highlightColor,
                            defaultItem.borderColor
                    },
                    highlightItem.cornerRadius);

            int normalLabelColor;
            int pressedLabelColor;

            // For index 1, the border and background colors serve as label colors directly;
            // otherwise each label uses the contrast of its fill color.
            if (defaultItem.index == 1) {
                normalLabelColor = defaultItem.borderColor;
                pressedLabelColor = defaultItem.backgroundColor;
            } else {
                normalLabelColor = ColorUtils.getContrastColor(defaultItem.backgroundColor);
                pressedLabelColor = ColorUtils.getContrastColor(defaultItem.borderColor);
            }
            textNormal = KeyDrawableUtils.createLayeredDrawable(backgroundColors,
                    new int[] {
                            defaultItem.highlightColor,
                            defaultItem.highlightColor,
                            normalLabelColor
                    },
                    highlightItem.cornerRadius);
            textPressed = KeyDrawableUtils.createLayeredDrawable(backgroundColors,
                    new int[] {
                            defaultItem.highlightColor,
                            defaultItem.highlightColor,
                            pressedLabelColor
                    },
                    highlightItem.cornerRadius);
            // Every nine-patch field below gets this value, or null in the other branch.
            sizes = "n,16,18,20,24";
        } else {
            // A 1x1 ARGB_8888 bitmap taken from Glide's bitmap pool.
            Bitmap transparent = Glide.get(CustomSkinActivity.this).getBitmapPool().get(1, 1,
                    Bitmap.Config.ARGB_8888);
            backgroundDrawable = new BitmapDrawable(this.getResources(), transparent);
            textNormal = DrawableUtils.createShapeDrawable(1, 1, 0x80FFFFFF, 0.0F, 0, Color.WHITE);
            sizes = null;
            // In this branch, normal and functional keys share the same pair of drawables.
            backgroundPressed = backgroundDrawable;
            textPressed = textNormal;
        }

        // Popup and more-key colors follow the same index-1 rule as the labels above.
        if (defaultItem.index == 1) {
            keyboardPreview.setPopupTextColors(Color.WHITE, Color.BLACK);
            keyboardPreview.setMoreKeyColor(Color.WHITE);
        } else {
            keyboardPreview.setPopupTextColors(Color.BLACK, Color.WHITE);
            keyboardPreview.setMoreKeyColor(Color.BLACK);
        }

        // Image paths are cleared so that the drawables built here take the place of any
        // image-based keys.
        keyboardPreview.customSkinParams.keyImagePath = null;
        keyboardPreview.customSkinParams.keyNinePatch = sizes;
        keyboardPreview.customSkinParams.keyPressedImagePath = null;
        keyboardPreview.customSkinParams.keyPressedNinePatch = sizes;
        StateListDrawable keyBackground = ActivityUtils.createStateListDrawable(backgroundDrawable, textNormal);
        keyboardPreview.customSkinParams.keyBackground = keyBackground;
        // Normal, number and symbol keys all share the one state list.
        keyboardPreview.mViViKeyboardTheme.keyBackground = keyBackground;
        keyboardPreview.mViViKeyboardTheme.numberKeyBackground = keyBackground;
        keyboardPreview.mViViKeyboardTheme.symbolKeyBackground = keyBackground;

        keyboardPreview.customSkinParams.functionalKeyImagePath = null;
        keyboardPreview.customSkinParams.functionalKeyNinePatch = sizes;
        keyboardPreview.customSkinParams.functionalKeyPressedImagePath = null;
        keyboardPreview.customSkinParams.functionalKeyPressedNinePatch = sizes;
        // The functional state list is built from the border-based drawables.
        StateListDrawable functionalKeyBackground = ActivityUtils.createStateListDrawable(backgroundPressed,
                textPressed);
        keyboardPreview.customSkinParams.functionalKeyBackground = functionalKeyBackground;
        // Every functional key type, from shift to language, gets this same drawable.
        keyboardPreview.mViViKeyboardTheme.functionalKeyBackground = functionalKeyBackground;
        keyboardPreview.mViViKeyboardTheme.shiftKeyBackground = functionalKeyBackground;
        keyboardPreview.mViViKeyboardTheme.deleteKeyBackground = functionalKeyBackground;
        keyboardPreview.mViViKeyboardTheme.enterKeyBackground = functionalKeyBackground;
        keyboardPreview.mViViKeyboardTheme.spaceKeyBackground = functionalKeyBackground;
        keyboardPreview.mViViKeyboardTheme.emojiKeyBackground = functionalKeyBackground;
        keyboardPreview.mViViKeyboardTheme.languageKeyBackground = functionalKeyBackground;

        // Keys cache their drawing, so all of them are invalidated to show the new backgrounds.
        keyboardPreview.invalidateAllKeys();
    }

    @Override
    public final void onFontSelected(FontInfo fontInfo) {
        // A null font resets to the system default, with no path recorded.
        if (fontInfo == null) {
            Typeface defaultTypeface = Typeface.DEFAULT;
            keyboardPreview.setKeyTypeface(null, defaultTypeface);
        } else {
            // downloadUrl is read as an asset-relative path here, and the recorded path is its
            // android_asset URL.
            Typeface typeface = FontUtils.getAssetTypeface(fontInfo.downloadUrl);
            keyboardPreview.setKeyTypeface("file:///android_asset/" + fontInfo.downloadUrl, typeface);
        }
        keyboardPreview.invalidateAllKeys();
    }

    @Override
    public final void onFontDownloaded(File fontsDir) {
        File[] list = null;
        try {
            list = fontsDir.listFiles();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        // A missing or empty folder leaves the current typeface unchanged.
        if (list == null || list.length <= 0) {
            return;
        }
        for (File font : list) {
            if (!font.getName().endsWith(".ini")) {
                Typeface typeface = FontUtils.getTypeface(font);
                keyboardPreview.setKeyTypeface(font.getPath(), typeface);
                keyboardPreview.invalidateAllKeys();
                return;
            }
        }
    }

    /**
     * The argument is used as a color: it becomes the key text color, its contrast color is the
     * second text color, and the suggestion strip buttons use it too.
     */
    @Override
    public final void onSizeChanged(int fontSize) {
        keyboardPreview.setKeyTextColors(fontSize, ColorUtils.getContrastColor(fontSize));
        suggestionStripPreview.setButtonColor(fontSize);
        keyboardPreview.invalidateAllKeys();
    }

    @Override
    public final void onSoundReady(File p) {
        // A null folder clears the sound in both the preview and the SoundPool.
        if (p == null) {
            setKeypressSound(null);
            return;
        }
        File[] list = null;
        try {
            list = p.listFiles();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        // A missing or empty folder leaves the current sound unchanged.
        if (list == null || list.length <= 0) {
            return;
        }

        for (File sound : list) {
            if (!sound.getName().endsWith(".ini")) {
                setKeypressSound(sound);
                return;
            }
        }
    }

    @Override
    public final void onEffectReady(File effectFolder) {
        // A null folder removes the effect from the preview.
        if (effectFolder == null) {
            keyboardPreview.setEffect(null);
            return;
        }
        File[] files = null;
        try {
            files = effectFolder.listFiles();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        // A missing or empty folder keeps the current effect.
        if (files == null || files.length <= 0) {
            return;
        }

        for (File effect : files) {
            if (!effect.getName().endsWith(".ini")) {
                keyboardPreview.setEffect(effect);
                return;
            }
        }
    }


    /**
     * Loads a background file into the preview through Glide at preview size; FileBitmapTarget
     * receives the bitmap together with the source file.
     */
    private void loadBackgroundFromPath(String bgPath) {
        // Empty paths and paths that are not regular files are ignored silently.
        if (TextUtils.isEmpty(bgPath)) {
            return;
        }
        File file = new File(bgPath);
        if (!file.isFile()) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions().override(keyboardWidth, previewHeight)
                .transform(new ResizeTransformation());
        imageLoader.asBitmap().load(bgPath).apply(requestOptions).into(new FileBitmapTarget(this, file));
    }

    /**
     * Shows the bitmap at once, then extracts its palette in the background; PaletteListener gets
     * the result.
     */
    final void showBackgroundBitmap(Bitmap bitmap) {
        backgroundImage.setImageDrawable(new BitmapDrawable(this.getResources(), bitmap));

        Palette.from(bitmap).generate(new PaletteListener(this));
    }

    /**
     * Points the preview and the SoundPool at one sound file, or at none when p is null.
     */
    private void setKeypressSound(File p) {
        this.keyboardPreview.setSound(p);

        // The first call creates a one-stream pool on the system stream. Later calls unload the
        // previous id and register SoundLoadListener.
        if (soundPool == null) {
            soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 0);
        } else {
            this.soundPool.unload(soundId);
            this.soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
        }

        // With no file, playback is turned off by clearing the flag; the pool stays allocated for
        // later files.
        if (p == null) {
            soundLoaded = false;
            return;
        }
        // The flag is set as soon as a file is handed to the pool, and the new id replaces the old
        // one.
        soundLoaded = true;
        soundId = this.soundPool.load(p.getPath(), 0);
    }

    /**
     * Plays the loaded sound at keypressVolume on both channels, with no loop and normal rate; it
     * does nothing while no sound is set.
     */
    public final void playKeypressSound() {
        if (soundPool != null && soundLoaded) {
            soundPool.play(this.soundId, keypressVolume, keypressVolume, 0, 0, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked image: its content URI is resolved to a file path, and only a regular file goes
        // on to cropping.
        if (requestCode == 1112 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            String iconPath = ImagePickUtils.getPath(this, data.getData());
            if (!TextUtils.isEmpty(iconPath)) {
                File file = new File(iconPath);
                if (file.isFile()) {
                    startImageCropper(file);
                }
            }
        } else if (requestCode == 1111 && resultCode == RESULT_OK) {
            // Camera photo: the path saved before capture is read, then cleared so it is not used
            // twice.
            String bgPath = AppPreferences.getCameraPhotoPath();
            AppPreferences.setCameraPhotoPath("");
            File file = new File(bgPath);
            // Asks the media scanner to index the new photo.
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(Uri.fromFile(file));
            sendBroadcast(scanIntent);

            if (file.isFile()) {
                startImageCropper(file);
            }
        } else if (requestCode == 1115 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            String path = data.getStringExtra("CopperImagePath");
            loadBackgroundFromPath(path);
        }
    }

    /**
     * Opens the cropper with the source image, the target size and the previous crop file's path;
     * the result returns through onActivityResult.
     */
    private void startImageCropper(File file) {
        Intent i = new Intent(CustomSkinActivity.this,
                SkinBgCropperActivity.class);
        i.putExtra("CopperImagePath", file.getAbsolutePath());
        i.putExtra("KeyboardWidth", this.keyboardWidth);
        // The crop height is previewHeight rather than keyboardHeight, so the crop covers the
        // whole preview area.
        i.putExtra("KeyboardHeight", this.previewHeight);
        i.putExtra("OldCropperImagePath",
                StorageDirs.getCropperImageFile().getPath());
        startActivityForResult(i,
                1115);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both helpers get every result; each one handles the request codes it recognises.
        ImagePickUtils.onCameraPermissionsResult(this, requestCode, permissions, grantResults);
        ImagePickUtils.onStoragePermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back button goes through the same confirmation dialog as the system back key.
            case R.id.k5:
                onBackPressed();
                break;
            case R.id.k9:
                // Snapshots the whole preview, with background and suggestion strip, through the
                // view's drawing cache.
                previewContainer.setDrawingCacheEnabled(true);
                previewContainer.buildDrawingCache();
                Bitmap drawingCache = previewContainer.getDrawingCache();
                Bitmap previewBitmap;
                if (drawingCache == null) {
                    previewBitmap = null;
                } else {
                    // The cache is copied before it is destroyed, so the saved bitmap does not
                    // depend on the view's cache.
                    previewBitmap = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(),
                            drawingCache.getHeight());
                    previewContainer.destroyDrawingCache();
                }
                // A null cache leaves previewBitmap null.
                skinParams.previewBitmap = previewBitmap;

                // resize image size to 38x44 px
                skinParams.keyIcon = BitmapFileWriter.drawableToBitmap(
                        ActivityUtils.getNormalDrawable(skinParams.keyBackground), 38, 44);
                // All four key icons are rendered at 38x44 px from the normal and pressed states
                // of the two key state lists.
                skinParams.keyPressedIcon = BitmapFileWriter.drawableToBitmap(
                        ActivityUtils.getPressedDrawable(skinParams.keyBackground), 38, 44);
                skinParams.functionalKeyIcon = BitmapFileWriter.drawableToBitmap(
                        ActivityUtils.getNormalDrawable(skinParams.functionalKeyBackground), 38, 44);
                skinParams.functionalKeyPressedIcon = BitmapFileWriter.drawableToBitmap(
                        ActivityUtils.getPressedDrawable(skinParams.functionalKeyBackground), 38, 44);
                // The more-keys and suggestion backgrounds are converted to bitmaps, and the
                // background gets a 100x100 thumbnail.
                skinParams.moreKeysBitmap = BitmapFileWriter.toBitmap(skinParams.moreKeysBackground);
                skinParams.suggestionBitmap = BitmapFileWriter.toBitmap(skinParams.suggestionBackground);
                skinParams.backgroundThumbnail = BitmapFileWriter.drawableToBitmap(skinParams.background,
                        100, 100);

                // Reports one favour per tab, using favourIds keys 0 to 4 in the tab order;
                // SparseIntArray.get returns 0 for a key that was never put.
                DownloadService.downloadStatistics(this,
                        "https://skins.example/api/v2/backgrounds/" + favourIds.get(0) + "/favours/");
                DownloadService.downloadStatistics(this,
                        "https://skins.example/api/v2/buttons/" + favourIds.get(1) + "/favours/");
                DownloadService.downloadStatistics(this,
                        "https://skins.example/api/v2/fonts/" + favourIds.get(2) + "/favours/");
                DownloadService.downloadStatistics(this,
                        "https://skins.example/api/v3/voices/" + favourIds.get(3) + "/favours/");
                DownloadService.downloadStatistics(this,
                        "https://skins.example/api/v2/effects/" + favourIds.get(4) + "/favours/");

                // The dialog is passed to ApplySkinRunnable, which builds the skin on the image
                // executor.
                Dialog progressDialog = ThemeDialogs.showProgressDialog(this);
                ThreadPools.getInstance().getImageExecutor()
                        .execute(new ApplySkinRunnable(this, progressDialog));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        // If the keyboard setup is not complete, the setup screen is opened and this activity is
        // finished.
        if (ActivityUtils.openSetupIfNeeded(this, inputMethodManager, null)) {
            finish();
            return;
        }

        // The stored theme id may differ after a pause, because onPause restores the saved theme,
        // so the default skin is applied again here.
        final String currentThemeId = AppPreferences.getViviKeyboardThemeId();
        // 临时 setting 为默认皮肤, 不影响到 初始值。
        if (!currentThemeId.equals(defaultSkinName)) {
            AddonThemeUtils.applyTheme(defaultSkinName, null);

            // Reloads the preview's theme so that it matches the skin just applied.
            if (keyboardPreview != null) {
                keyboardPreview.reloadTheme();
            }
        }

        // A pending rate state is recorded as rated, and the views registered with ViewHider are
        // hidden.
        if (DensityUtils.isRatePending()) {
            AppPreferences.setRatedInGooglePlay();
            ViewHider.hideAll();
        }
    }

    // 返回主皮肤
    @Override
    protected void onPause() {
        super.onPause();

        // The save flow sets skipThemeSave, so the new skin is not overwritten here; otherwise the
        // user's theme returns whenever the editor leaves the front.
        if (!skipThemeSave) {
            AddonThemeUtils.applyTheme(savedTheme.id, savedTheme.path);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The listener is removed before the preview reference is dropped, so no key press reaches
        // this activity afterwards.
        keyboardPreview.setFeedbackListener(null);
        keyboardPreview = null;
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(inputMethodReceiver);
        ((LinearLayout) findViewById(R.id.vz)).removeAllViews();
        // The skin params and the preview views are released so that their bitmaps can be
        // collected.
        skinParams = null;
        if (previewContainer != null) {
            previewContainer.removeAllViews();
            previewContainer = null;
        }

        // Fragment and title lists are cleared together, because they are parallel.
        tabFragments.clear();
        tabTitles.clear();
        // Frees the SoundPool's native resources.
        soundPool.release();
    }

    @Override
    public final void onRefresh() {
        // Called from the preview's feedback listener on each key press, so the chosen sound is
        // heard as the user types on the preview.
        playKeypressSound();
    }

    /* for back */
    @Override
    public void onBackPressed() {
        // Asks for confirmation before leaving. The negative button goes to HideClickListener, and
        // the positive button uses the shared SingletonClickListener instance.
        new AlertDialog.Builder(this)
                .setTitle(R.string.fu).setMessage(R.string.hn)
                .setNegativeButton(R.string.gc, new HideClickListener(this))
                .setPositiveButton(R.string.cz, SingletonClickListener.INSTANCE)
                .create().show();
    }

    // positive button of the back dialog: nothing to do
    static final void ignoreClick() {}
}
