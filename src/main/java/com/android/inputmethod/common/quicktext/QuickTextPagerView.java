/*
 * Builds the keyboard's quick-text panel: a ViewPager of four pre-inflated pages with an icon tab
 * row. The page at each tab is filled lazily by selectTab the first time that tab is chosen. setup
 * must run first, since it sets the context and preferences and inflates the page views that
 * selectTab later fills. Each page branch in selectTab runs only while that page's adapter field
 * is still null, so each page is built at most once per view. Start positions come from
 * preferences: one-shot request keys are reset to -1 after use, and stored last positions are
 * checked against the tab count.
 */
package com.android.inputmethod.common.quicktext;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import b.keyboard.R;

import com.android.inputmethod.common.addons.quicktext.AddOn;
import com.android.inputmethod.common.addons.quicktext.AddOnRegistry;
import com.android.inputmethod.common.addons.settings.AddonsSettings;
import com.android.inputmethod.common.quicktext.emoji.EmojiHistoryStore;
import com.android.inputmethod.common.quicktext.emoji.EmojiKey;
import com.android.inputmethod.common.quicktext.emoji.EmojiLoader;
import com.android.inputmethod.common.quicktext.emoji.EmojiPagerAdapter;
import com.android.inputmethod.common.quicktext.emoji.QuickTextSettings;
import com.android.inputmethod.common.quicktext.gif.GifPagerAdapter;
import com.android.inputmethod.common.quicktext.gif.GifSearchSettings;
import com.android.inputmethod.common.quicktext.kaomoji.KaomojiCategory;
import com.android.inputmethod.common.quicktext.kaomoji.KaomojiHistory;
import com.android.inputmethod.common.quicktext.kaomoji.KaomojiLoader;
import com.android.inputmethod.common.quicktext.kaomoji.KaomojiPagerAdapter;
import com.android.inputmethod.common.quicktext.sticker.StickerPagerAdapter;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.IoUtils;
import com.android.inputmethod.common.utils.PlaceholderUtils;
import com.android.inputmethod.common.utils.PreferenceStore;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.utils.ThreadPools;
import com.android.inputmethod.latin.LatinIME;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import app.keyboard.ui.sticker.StickerFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class QuickTextPagerView extends LinearLayout {
    /**
     * Half of 255: tab icons start at this alpha, and it is passed to the tab listener as the
     * unselected value.
     */
    private static final int UNSELECTED_TAB_ALPHA = 127;

    /**
     * Shared color set passed to every page adapter; every constructor fills it through
     * initColors.
     */
    public AddonsSettings colors;
    public CharSequence closeText;
    private ImageView closeButton;
    public ViewGroup gifView;
    public ViewPager gifPager;
    public GifPagerAdapter gifAdapter;
    public EmojiPagerAdapter emojiAdapter;
    public View emojiView;
    public View kaomojiView;
    public TabLayout tabLayout;
    public SharedPreferences preferences;
    /**
     * Null until setup runs; selectTab reads it for the sticker and kaomoji pages.
     */
    public Context context = null;
    private ViewPager kaomojiPager;
    public KaomojiPagerAdapter kaomojiAdapter;
    public View stickerView;
    public ViewPager stickerPager;
    /**
     * Each adapter field stays null until its page is built, and that null check is what stops a
     * second build.
     */
    public StickerPagerAdapter stickerAdapter;

    public QuickTextPagerView(Context context) {
        super(context);
        this.initColors(context);
    }

    public QuickTextPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initColors(context);
    }

    public QuickTextPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initColors(context);
    }

    private void initColors(Context context) {
        this.colors = new AddonsSettings();
        this.colors.primaryColor = context.getResources().getColor(R.color.i4);
        this.colors.selectedColor = context.getResources().getColor(android.R.color.black);
        // Keeps the selected color's RGB and sets alpha 0x7f, about half; for black this gives
        // 0x7f000000.
        this.colors.normalColor = 0x7f000000 | (this.colors.selectedColor & 0xffffff);
        // Same RGB at alpha 0x80; for black this gives 0x80000000.
        this.colors.dimColor = 0x80000000 | (this.colors.selectedColor & 0xffffff);
        this.colors.indicatorColor = this.colors.selectedColor;
        this.colors.textColor = this.colors.selectedColor;
    }

    /**
     * Builds the panel for the keyboard: its four pages, their tabs (the icons at half alpha until
     * selected), the tab selected first (the one that quick_text_show_item_pos names, once, else
     * the last one selected) and the backspace and ABC keys.
     */
    public void setup(LatinIME inputMethodService) {
        // The context and preferences fields are set here, so selectTab depends on setup having
        // run first.
        this.context = getContext();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        setBackgroundColor(this.colors.primaryColor);
        LayoutInflater inflater = LayoutInflater.from(this.context);
        ViewPager pager = findViewById(R.id.quick_text_pages);
        // The first and fourth pages inflate the same layout; each is filled separately by
        // selectTab.
        emojiView = inflater.inflate(R.layout.quick_text_page, pager, false);
        stickerView = inflater.inflate(R.layout.quick_text_sticker_page, pager, false);
        gifView = (ViewGroup) inflater.inflate(R.layout.quick_text_gif_page, pager, false);
        kaomojiView = inflater.inflate(R.layout.quick_text_page, pager, false);
        // The list order fixes pages 0 to 3, and both the icon array below and selectTab's
        // position branches rely on that order.
        pager.setAdapter(new QuickTextKeyboardPagerAdapter(Arrays.asList(emojiView, stickerView, gifView, kaomojiView)));
        tabLayout = findViewById(R.id.quick_text_tabs);
        for (int icon : new int[]{R.drawable.quick_text_tab_emoji, R.drawable.quick_text_tab_sticker,
                R.drawable.quick_text_tab_gif, R.drawable.quick_text_tab_kaomoji}) {
            ImageView iconView = new ImageView(this.context);
            // mutate() gives each icon its own drawable state, so changing one tab's alpha does
            // not change other users of the same resource.
            iconView.setImageDrawable(getResources().getDrawable(icon).mutate());
            iconView.getDrawable().setAlpha(UNSELECTED_TAB_ALPHA);
            // Tabs are added unselected, so nothing is selected until the explicit select below,
            // and the listeners see that selection.
            tabLayout.addTab(tabLayout.newTab().setCustomView(iconView), false);
        }
        // These two listeners keep the pager and the tab row in step in both directions.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
        tabLayout.addOnTabSelectedListener(new QuickTextTabListener(this, inputMethodService, 255, UNSELECTED_TAB_ALPHA));
        tabLayout.addOnTabSelectedListener(new QuickTextTabPositionListener(this));
        // Whichever value is used becomes a tab index, so it must be 0 to 3.
        int position = PreferenceStore.getInstance().get("quick_text_show_item_pos", -1);
        if (position != -1) {
            AppPreferences.setQuickTextShowItemPos(-1);
        } else {
            position = PreferenceStore.getInstance().get("last_quick_text_item_pos", 0);
        }
        // All listeners are added before this call, so the first selection already reaches them.
        tabLayout.getTabAt(position).select();
        // One listener serves both keys; only backspace also receives touch events.
        QuickTextKeyListener keyListener = new QuickTextKeyListener(this.context, inputMethodService);
        View backspace = findViewById(R.id.v3);
        backspace.setOnClickListener(keyListener);
        backspace.setOnTouchListener(keyListener);
        findViewById(R.id.v4).setOnClickListener(keyListener);
    }

    /**
     * Sets the tab icon's alpha to the given value, then builds that tab's page if its adapter is
     * still null. Which branch runs is chosen by the tab position, 0 to 3.
     */
    public final void selectTab(TabLayout.Tab tab, final LatinIME inputMethodService, int transparent) {
        ImageView tabIcon = (ImageView) tab.getCustomView();
        if (tabIcon != null && tabIcon.getDrawable() != null) {
            tabIcon.getDrawable().setAlpha(transparent);
        }
        if (tab.getPosition() == 0 && emojiAdapter == null) {
            // These two lists are handed, still empty, to the adapter, the page listener and
            // LoadPagesRunnable, so all of them share the same list objects.
            final ArrayList<List<EmojiKey>> allEmojis = new ArrayList<>();
            final ArrayList<AddOn> addOnList = new ArrayList<>();
            final EmojiHistoryStore emojiPrefs = new EmojiHistoryStore(PreferenceManager.getDefaultSharedPreferences(getContext()));
            Context addOnContext = AddOnRegistry.getContext();
            final ViewPager emojiPager = emojiView.findViewById(R.id.v7);
            final TabLayout emojiTabLayout = emojiView.findViewById(R.id.a1t);
            // SRC_IN tints only the opaque pixels of an icon: the normal color for unselected tabs
            // and the selected color for the current one.
            PorterDuffColorFilter unselectedFilter = new PorterDuffColorFilter(this.colors.normalColor, PorterDuff.Mode.SRC_IN);
            PorterDuffColorFilter selectedFilter = new PorterDuffColorFilter(this.colors.selectedColor, PorterDuff.Mode.SRC_IN);
            final QuickTextSettings emojiPlaceHolder = new QuickTextSettings(context);

            // The adapter is assigned before loading starts, so a repeated selection of tab 0
            // skips this branch.
            this.emojiAdapter = new EmojiPagerAdapter(context, addOnContext, emojiPrefs, allEmojis, inputMethodService, this.colors, addOnList);
            emojiTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            emojiPager.setAdapter(this.emojiAdapter);
            emojiTabLayout.setupWithViewPager(emojiPager);
            emojiPager.addOnPageChangeListener(new AddOnPageChangeListener(this, emojiPlaceHolder, addOnList));

            TabLayout.OnTabSelectedListener emojiTabSelected = new EmojiTabSelectedListener(this, emojiPager, selectedFilter, unselectedFilter);
            emojiTabLayout.addOnTabSelectedListener(emojiTabSelected);

            // These emojis are loaded on the calling thread, before any work is handed to the
            // executor.
            final List<EmojiKey> addOnEmojis = EmojiLoader.loadEmojis(addOnContext, emojiPrefs, context.getPackageName());

            ThreadPools.getInstance().getImageExecutor().execute(new LoadPagesRunnable(this, addOnList, context, emojiPrefs, inputMethodService, allEmojis,
                    addOnEmojis, emojiTabLayout, emojiPlaceHolder, emojiPager, selectedFilter, unselectedFilter));
        } else if (tab.getPosition() == 1 && stickerAdapter == null) {
            setupStickerTab(context, inputMethodService);
        } else if (tab.getPosition() == 2 && gifAdapter == null) {
            gifPager = gifView.findViewById(R.id.v7);
            TabLayout tabLayout = gifView.findViewById(R.id.a1t);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            // Each term becomes one tab, in this order; the list holds 62 terms.
            List<String> terms = new ArrayList<>(Arrays.asList("Trending", "wow", "thank you", "sorry", "clapping", "high five",
                    "thumbs up", "cool", "you got this", "ew", "omg", "win", "no", "yes", "idk", "agree", "shrug", "duh",
                    "excuse me", "what", "ouch", "aww", "awkward", "crazy", "creep", "wink", "smile", "happy", "angry",
                    "sad", "shocked", "nervous", "scared", "relaxed", "bored", "hungry", "sleepy", "sick", "mic drop", "dance",
                    "cheers", "party", "yikes", "flirty", "lol", "crying", "oops", "seriously", "good", "please",
                    "stop", "miss you", "hello", "hugs", "kiss", "bye", "goodnight", "waiting", "loser", "kittens", "puppies",
                    "done"));
            GifSearchSettings gifSearchSettings = new GifSearchSettings(preferences);
            // When there are recent GIFs, a recent tab goes first and every fixed term moves one
            // place right.
            if (gifSearchSettings.getRecentGifs().size() != 0) {
                terms.add(0, context.getString(R.string.b00));
            }
            this.gifAdapter = new GifPagerAdapter(context, terms, inputMethodService, gifSearchSettings, this.colors);
            this.gifPager.setAdapter(this.gifAdapter);
            tabLayout.setupWithViewPager(this.gifPager);
            // A stored position past the last tab falls back to 0; with 63 tabs, a stored 70 opens
            // tab 0.
            int if_gif_position = this.preferences.getInt("last_gif_position", 0);
            if (if_gif_position > (terms.size() - 1)) {
                if_gif_position = 0;
            }
            this.gifPager.setCurrentItem(if_gif_position);
            this.gifPager.addOnPageChangeListener(new GifPageChangeListener(this));
            // Keeps one page on each side of the current one alive.
            gifPager.setOffscreenPageLimit(1);
            tabLayout.setSelectedTabIndicatorColor(colors.selectedColor);
            tabLayout.setTabTextColors(colors.normalColor, colors.selectedColor);
            tabLayout.addOnTabSelectedListener(new GifTabListener(this, gifPager));
            closeButton = gifView.findViewById(R.id.m1);
            // The close button on the GIF page is wired to SettingsClickListener with the service.
            closeButton.setOnClickListener(new SettingsClickListener(inputMethodService));
        } else if (tab.getPosition() == 3 && kaomojiAdapter == null) {
            Context mContext = this.context;
            List<KaomojiCategory> categories = KaomojiLoader.loadKaomojis(mContext);
            final KaomojiHistory kaomojiHistory = new KaomojiHistory(this.preferences);
            // The history is cleared and refilled from the stored string, so it matches
            // preferences each time the page is built.
            kaomojiHistory.recent.clear();
            String previous = kaomojiHistory.prefs.getString("Kaomoji_history_key", null);
            if (!TextUtils.isEmpty(previous)) {
                KaomojiHistory.splitAndAdd(previous, kaomojiHistory.recent);
            }
            // An unmodifiable view still reflects its backing list, so later changes to
            // kaomojiHistory.recent show in the recent category.
            final List<String> recentKaomojiList = Collections.unmodifiableList(kaomojiHistory.recent);
            // A recent category is added at index 0 only when there is history, so stored
            // positions mean different categories in the two cases.
            if (recentKaomojiList.size() != 0) {
                KaomojiCategory kaomojiCategory = new KaomojiCategory();
                kaomojiCategory.name = mContext.getString(R.string.b00);
                kaomojiCategory.values = recentKaomojiList;
                categories.add(0, kaomojiCategory);
            }
            this.kaomojiPager = kaomojiView.findViewById(R.id.v7);
            TabLayout kaomojiTabLayout = kaomojiView.findViewById(R.id.a1t);
            kaomojiTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            this.kaomojiAdapter = new KaomojiPagerAdapter(mContext, kaomojiHistory, categories, this.colors, inputMethodService);
            this.kaomojiPager.setAdapter(this.kaomojiAdapter);
            kaomojiTabLayout.setupWithViewPager(this.kaomojiPager);
            KaomojiPageChangeListener pageChangeListener = new KaomojiPageChangeListener(this);
            int if_kaomoji_position = this.preferences.getInt("last_kaomoji_position", 0);
            // A stored position past the last category falls back to the first one.
            if (if_kaomoji_position > (categories.size() - 1)) {
                if_kaomoji_position = 0;
            }
            this.kaomojiPager.setCurrentItem(if_kaomoji_position);
            this.kaomojiPager.removeOnPageChangeListener(pageChangeListener);
            this.kaomojiPager.addOnPageChangeListener(pageChangeListener);
            this.kaomojiPager.setOffscreenPageLimit(1);
            kaomojiTabLayout.setSelectedTabIndicatorColor(this.colors.selectedColor);
            kaomojiTabLayout.setTabTextColors(this.colors.normalColor, this.colors.selectedColor);
            KaomojiTabListener mTabSelectedListener = new KaomojiTabListener(this, this.kaomojiPager);
            kaomojiTabLayout.addOnTabSelectedListener(mTabSelectedListener);
        }
    }

    /**
     * Forwards code -24 with -1 coordinates to the service's onCodeInput.
     */
    static final void openSettings(LatinIME inputMethodService) {
        inputMethodService.onCodeInput(-24, -1, -1, false);
    }

    private void setupStickerTab(Context mContext, LatinIME inputMethodService) {
        ViewPager pager = stickerView.findViewById(R.id.v7);
        // Index 0 of this list is a synthetic entry named custom, not a directory file.
        ArrayList<File> files = this.getStickers();
        TabLayout stickerTabLayout = stickerView.findViewById(R.id.a1t);
        stickerTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The adapter receives both the add-directory list and the user sticker list.
        stickerAdapter = new StickerPagerAdapter(mContext, this.getCustomSticker(), files, inputMethodService);
        pager.setAdapter(this.stickerAdapter);
        stickerTabLayout.setupWithViewPager(pager);

        getContext();
        // sticker_show_pos is a one-shot request: 1 opens the last tab, 0 opens the first, and
        // both reset it to -1. Any other value uses the stored last position.
        int if_sticker_position = PreferenceStore.getInstance().get("sticker_show_pos", -1);
        if (if_sticker_position == 1) {

            // With only the leading custom tab, the first tab is also the last one.
            if (stickerTabLayout.getTabCount() > 1) {
                pager.setCurrentItem(stickerTabLayout.getTabCount() - 1);
            } else {
                pager.setCurrentItem(0);
            }
            getContext();
            AppPreferences.setStickerShowPos(-1);
        } else if (if_sticker_position == 0) {
            pager.setCurrentItem(0);
            getContext();
            AppPreferences.setStickerShowPos(-1);
        } else {
            getContext();
            int last_sticker_position = PreferenceStore.getInstance().get("last_sticker_item_pos", 0);
            // A stored position at or past the tab count falls back to the first tab.
            if (last_sticker_position < stickerTabLayout.getTabCount()) {
                pager.setCurrentItem(last_sticker_position);
            } else {
                pager.setCurrentItem(0);
            }
        }
        stickerTabLayout.addOnTabSelectedListener(new StickerTabPositionListener(this));
        // Tab icons are a square of 35 dp converted to pixels for the screen density.
        int sticker_icon_width = ScreenUtils.dpToPx(getContext(), 35F);
        int position;
        RequestOptions requestOptions = new RequestOptions();
        // Tab 0 shows a fixed drawable, and each later tab loads the icon found for
        // files.get(position), which relies on tab i matching entry i of files.
        for (position = 0; position < stickerTabLayout.getTabCount(); position++) {
            // A failure for one tab is logged and the loop moves on to the next tab.
            try {
                ImageView iconImageView = new ImageView(mContext);
                iconImageView.setLayoutParams(new ViewGroup.LayoutParams(sticker_icon_width, sticker_icon_width));

                if (position == 0) {
                    iconImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    Glide.with(this).asBitmap().load(Integer.valueOf(R.drawable.u3)).apply(requestOptions.placeholder
                            (PlaceholderUtils.Holder.INSTANCE.getPlaceholder(mContext, position))).into(iconImageView);
                } else {
                    iconImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(this).asBitmap().load(StickerFiles.findIconFile(files.get(position))).apply(requestOptions.priority(Priority.LOW)
                            .placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(mContext, position))).into(iconImageView);
                }
                stickerTabLayout.getTabAt(position).setCustomView(iconImageView);
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
        // Keeps one page on each side of the current one alive.
        pager.setOffscreenPageLimit(1);
        stickerTabLayout.setSelectedTabIndicatorColor(colors.selectedColor);
        stickerTabLayout.setTabTextColors(colors.normalColor, colors.selectedColor);
        AppCompatImageView refresh = stickerView.findViewById(R.id.a07);
        // The refresh button on the sticker page is wired to RefreshClickListener with the
        // service.
        refresh.setOnClickListener(new RefreshClickListener(inputMethodService));
    }

    static final void refresh(LatinIME inputMethodService) {
        // Forwards code -20 with -2 coordinates to the service's onCodeInput.
        inputMethodService.onCodeInput(-20, -2, -2, false);
    }

    public void setCloseText(CharSequence closeText) {
        this.closeText = closeText;
    }

    /**
     * Lists the user sticker directory and skips __MACOSX entries. If listing throws, including
     * the NullPointerException from a null listFiles result, the files collected so far are what
     * gets ordered.
     */
    private ArrayList<File> getStickers() {
        ArrayList<File> stickerFiles = new ArrayList<>();
        try {
            for (File f : StickerFiles.getUserDir().listFiles()) {
                if (!"__MACOSX".equals(f.getName())) {
                    stickerFiles.add(f);
                }
            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        // The ordering comes from StickerFiles; the custom entry is added after it, so it is never
        // reordered.
        final ArrayList<File> modifySet = StickerFiles.orderStickerFiles(stickerFiles);
        // The synthetic entry moves every directory file one place right, so tab 0 can be the
        // custom tab.
        modifySet.add(0, new File("custom"));
        return modifySet;
    }

    /**
     * Collects the plain files in the add directory and deletes any other entry it finds there. A
     * listing failure is logged and leaves the list with the files gathered so far.
     */
    private ArrayList<File> getCustomSticker() {
        ArrayList<File> stickerFiles = new ArrayList<>();
        try {
            for (File f : StickerFiles.getAddDir().listFiles()) {
                if (f.isFile()) {
                    stickerFiles.add(f);
                } else {
                    IoUtils.deleteFile(f);
                }
            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        final ArrayList<File> modifySet = StickerFiles.orderAddFiles(stickerFiles);
        // Appended after ordering, so the add entry is always last and follows every real file.
        modifySet.add(new File("add"));
        return modifySet;
    }
}
