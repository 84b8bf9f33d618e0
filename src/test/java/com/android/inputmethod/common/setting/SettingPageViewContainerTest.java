/*
 * Drives the setting page (SettingPageViewContainer) that the suggestion strip's setting key opens
 * in a RecordingLatinIME shown for a plain EditText. It checks what each item does: the activities
 * and intents items start, the theme item's key codes, the clipboard list, the drawing board that
 * saves a sticker, the resize panel, the cursor selector pad and the weather header read from
 * DatabaseManager. Setup clears AppPreferences' cached statics, builds the input view and moves it
 * into an activity. openPage clicks the setting key and returns the input view's last child.
 * Native graphics mode lets drawn pixels be read back.
 */
package com.android.inputmethod.common.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import b.keyboard.R;

import app.keyboard.ui.MineActivity;
import app.keyboard.ui.sticker.StickerFiles;
import app.keyboard.ui.sticker.StoreTestSupport;
import app.keyboard.ui.theme.LocalThemeFragment;

import com.android.inputmethod.common.quicktext.QuickTextPagerView;
import com.android.inputmethod.common.setting.clean.BoostScanActivity;
import com.android.inputmethod.common.setting.grabsgame.GrabsActivity;
import com.android.inputmethod.common.setting.petgame.PetGameActivity;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.PreferenceStore;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.view.ResizeView;
import com.android.inputmethod.common.weather.core.manager.DatabaseManager;
import com.android.inputmethod.common.weather.data.entity.model.Location;
import com.android.inputmethod.common.weather.data.entity.table.LocationEntity;
import com.android.inputmethod.common.weather.ui.activity.WeatherActivity;
import com.android.inputmethod.latin.KeyboardTestSupport;
import com.android.inputmethod.latin.suggestions.SuggestionStripView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import keyboard.ui.setting.SettingTweaksActivity;
import keyboard.ui.setting.language.LanguageManageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingPageViewContainerTest {
    private RecordingLatinIME ime;
    private EditText editText;
    private ViewGroup inputView;

    /** The service as the system shows it (Robolectric can't show its window), keeping the codes it gets. */
    public static class RecordingLatinIME extends KeyboardTestSupport.ShownLatinIME {
        /**
         * Each primary code in arrival order, including those that the page's items send; the
         * theme test expects -17 and then -16.
         */
        final List<Integer> codes = new ArrayList<>();

        @Override
        public void onCodeInput(int primaryCode, int x, int y, boolean isKeyRepeat) {
            codes.add(primaryCode);
            super.onCodeInput(primaryCode, x, y, isKeyRepeat);
        }
    }

    @Before
    public void startKeyboard() {
        // AppPreferences keeps the SharedPreferences of the test that used it first.
        ReflectionHelpers.setStaticField(AppPreferences.class, "preferences", null);
        // The pending editor is cleared too, so no edit from an earlier test is applied to the new
        // preferences.
        ReflectionHelpers.setStaticField(AppPreferences.class, "pendingEditor", null);
        ime = Robolectric.buildService(RecordingLatinIME.class).create().get();
        Activity activity = Robolectric.setupActivity(Activity.class);
        editText = new EditText(activity);
        inputView = (ViewGroup) KeyboardTestSupport.startInputView(ime, editText);
        ((ViewGroup) inputView.getParent()).removeView(inputView);
        activity.setContentView(inputView);
        layout();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        StoreTestSupport.tearDown();
    }

    @Test
    public void settingKeyOpensThePageWhoseItemsDoWhatTheirCodesSay() {
        SettingPageViewContainer container = openPage();
        View page = container.getChildAt(0);
        // No second level is open: the page stays.
        container.onDismiss();
        assertEquals(View.VISIBLE, page.getVisibility());

        // item finds each entry by its label, and started clicks it and returns the activity
        // Intent it started.
        assertEquals(LanguageManageActivity.class.getName(), started(item(page, R.string.setting_page_language)).getComponent().getClassName());
        Intent settings = started(item(page, R.string.setting_page_settings));
        assertEquals(SettingTweaksActivity.class.getName(), settings.getComponent().getClassName());
        // A default of 0 means a missing SETTING_PAGE extra fails the check for 5.
        assertEquals(5, settings.getIntExtra("SETTING_PAGE", 0));
        // The keyboards item opens the system input-method settings by action, with no component.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, started(item(page, R.string.setting_page_keyboards)).getAction());
        assertEquals(PetGameActivity.class.getName(), started(item(page, R.string.setting_page_pet)).getComponent().getClassName());
        assertEquals(GrabsActivity.class.getName(), started(item(page, R.string.setting_page_grabs)).getComponent().getClassName());
        assertEquals(BoostScanActivity.class.getName(), started(item(page, R.string.setting_page_boost)).getComponent().getClassName());

        ((SuggestionStripView) ime.getSuggestionStripView()).mSettingKey.performClick();
        assertNull(container.getParent());
    }

    @Test
    public void theSettingKeyShowsThePageInAnInputViewBuiltAgain() {
        SettingPageViewContainer container = openPage();
        // onCreateInputView builds a new input view. The loop walks up from the container's parent
        // until it reaches null or the rebuilt view, and the assertion requires that it reached
        // the rebuilt view.
        ViewGroup rebuilt = (ViewGroup) ime.onCreateInputView();
        ((SuggestionStripView) ime.getSuggestionStripView()).mSettingKey.performClick();
        ViewParent parent = container.getParent();
        while (parent != null && parent != rebuilt) {
            parent = parent.getParent();
        }
        assertEquals(rebuilt, parent);
    }

    @Test
    public void themeItemHidesThePageAndOpensMinesThemesTab() {
        SettingPageViewContainer container = openPage();
        Intent mine = started(item(container.getChildAt(0), R.string.setting_page_theme));
        // The theme item sends codes -17 and then -16 through onCodeInput and detaches the page
        // before MineActivity opens.
        assertEquals(Arrays.asList(-17, -16), ime.codes);
        assertNull(container.getParent());
        // MineActivity, opened with that Intent, shows LocalThemeFragment in the current tab of
        // its R.id.a3z pager.
        ViewPager tabs = Robolectric.buildActivity(MineActivity.class, mine).setup().get().findViewById(R.id.a3z);
        assertTrue(((FragmentPagerAdapter) tabs.getAdapter()).getItem(tabs.getCurrentItem()) instanceof LocalThemeFragment);
    }

    @Test
    public void clipsCopiedAnywhereAreListedNewestFirstATapTypesOneAndLongPressDeletesOne() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies "first", "second", "first". The list then shows newest first with duplicates
        // merged: row 0 is "first clip" and row 1 is "second clip". Deleting row 1 leaves the
        // stored list holding only "first clip".
        for (String clip : new String[] {"first clip", "second clip", "first clip"}) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, clip));
        }
        SettingPageViewContainer container = openPage();
        container.findViewById(R.id.setting_page_clipboard).performClick();
        layout();
        RecyclerView list = container.findViewById(R.id.clipboard_list);
        list.getChildAt(0).performClick();
        assertEquals("first clip", editText.getText().toString());
        // the editor's change rebuilds the list
        layout();
        // A long press on row 1 shows that row's R.id.clipboard_menu.
        list.getChildAt(1).performLongClick();
        layout();
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.clipboard_menu).getVisibility());
        list.getChildAt(1).findViewById(R.id.clipboard_delete).performClick();
        assertEquals(Collections.singletonList("first clip"), AppPreferences.getStringList("current_encryption_clipboard"));
    }

    @Test
    public void drawingBecomesTheFirstOwnStickerShownInTheQuickTextPanel() throws Exception {
        SettingPageViewContainer container = openPage();
        item(container.getChildAt(0), R.string.setting_page_drawboard).performClick();
        layout();
        SettingPageDrawboardView board = (SettingPageDrawboardView) container.getChildAt(1);
        // DOWN at (10,10), MOVE to (60,40) and UP at (100,40) draw a stroke through (60,40), the
        // pixel checked below.
        touch(board.paintView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(board.paintView, MotionEvent.ACTION_MOVE, 60, 40);
        touch(board.paintView, MotionEvent.ACTION_UP, 100, 40);
        // After the R.id.c4 click, the test waits until the quick-text panel is the input view's
        // last child.
        board.findViewById(R.id.c4).performClick();
        assertTrue(StoreTestSupport.waitFor(() -> inputView.getChildAt(inputView.getChildCount() - 1) instanceof QuickTextPagerView));

        File[] added = StickerFiles.getAddDir().listFiles();
        assertEquals(1, added.length);
        // The one saved file's name comes first in the custom sticker order, so it is the first
        // own sticker.
        assertTrue(AppPreferences.getCustomStickerSort().startsWith(added[0].getName()));
        byte[] png = java.nio.file.Files.readAllBytes(added[0].toPath());
        Bitmap drawing = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The pixel on the stroke has the board's current colour, colors[colorIndex].
        assertEquals(board.colors[board.colorIndex], drawing.getPixel(60, 40));
        assertEquals(View.GONE, board.loadingView.getVisibility());
        QuickTextPagerView panel = (QuickTextPagerView) inputView.getChildAt(inputView.getChildCount() - 1);
        layout();
        // The panel opens on the sticker tab (index 1) at page 0, the own stickers.
        assertEquals(1, panel.tabLayout.getSelectedTabPosition());
        assertEquals(0, ((ViewPager) panel.stickerView.findViewById(R.id.v7)).getCurrentItem());
    }

    @Test
    public void stripSelectorKeyOpensTheSelectorPad() {
        ((SuggestionStripView) ime.getSuggestionStripView()).mSelectorKey.performClick();
        layout();
        SettingPageViewContainer container = (SettingPageViewContainer) inputView.getChildAt(inputView.getChildCount() - 1);
        // The selector key opens the container with its page hidden (GONE) and the selector view
        // as child 1.
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());
        assertTrue(container.getChildAt(1) instanceof SettingPageSelectorView);
    }

    @Test
    public void resizeItemShowsThePanelWhoseDragSetsTheKeyboardsHeightAndResetTheDefault() {
        View keys = inputView.findViewById(R.id.keyboard_view);
        // Height measured before the page opens, used as the reference for both drag and reset.
        int defaultHeight = keys.getHeight();
        item(openPage().getChildAt(0), R.string.setting_page_resize).performClick();
        ResizeView panel = (ResizeView) inputView.getChildAt(inputView.getChildCount() - 1);
        layout();
        // Child 1 is dragged from y 200 to y 180, 20 px up. The R.id child-2 click then makes the
        // keyboard 20 px taller and detaches the panel. For example, a default height of 600
        // becomes 620, stored as a scale of 620/600, about 1.0333.
        touch(panel.getChildAt(1), MotionEvent.ACTION_DOWN, 10, 200);
        touch(panel.getChildAt(1), MotionEvent.ACTION_MOVE, 10, 180);
        touch(panel.getChildAt(1), MotionEvent.ACTION_UP, 10, 180);
        panel.getChildAt(2).performClick();
        layout();
        assertNull(panel.getParent());
        assertEquals(defaultHeight + 20, keys.getHeight());
        assertEquals((defaultHeight + 20f) / defaultHeight, PreferenceStore.getInstance().get("pref_keyboard_height_scale", 0f), 1e-6f);

        item(openPage().getChildAt(0), R.string.setting_page_resize).performClick();
        panel = (ResizeView) inputView.getChildAt(inputView.getChildCount() - 1);
        // Child 3 restores the default height and stores a scale of exactly 1.0.
        panel.getChildAt(3).performClick();
        layout();
        assertNull(panel.getParent());
        assertEquals(defaultHeight, keys.getHeight());
        assertEquals(1.0f, PreferenceStore.getInstance().get("pref_keyboard_height_scale", 0f), 0f);
    }

    @Test
    public void selectorMovesTheCursorSelectsClearsAndUndoes() {
        editText.setText("hello world");
        editText.setSelection(0);
        SettingPageViewContainer container = openPage();
        View page = container.getChildAt(0);
        item(page, R.string.setting_page_selector).performClick();
        layout();
        View selector = container.getChildAt(1);
        View pad = selector.findViewById(R.id.selector_pad);
        // The drag is just over five 12 dp steps, and the cursor ends at offset 5. For example, at
        // 1 px per dp this is 5 × 12 + 1 = 61 px.
        int steps = 5 * ScreenUtils.dpToPx(ime, 12f) + 1;
        touch(pad, MotionEvent.ACTION_DOWN, 0, 10);
        touch(pad, MotionEvent.ACTION_MOVE, steps, 10);
        touch(pad, MotionEvent.ACTION_UP, steps, 10);
        assertEquals(5, editText.getSelectionStart());

        // Held, then dragged: the drag selects.
        touch(pad, MotionEvent.ACTION_DOWN, 0, 10);
        // Held for 600 ms before moving, the same five steps select from offset 5 to 10, which is
        // " worl".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        touch(pad, MotionEvent.ACTION_MOVE, steps, 10);
        touch(pad, MotionEvent.ACTION_UP, steps, 10);
        assertEquals(" worl", editText.getText().subSequence(editText.getSelectionStart(), editText.getSelectionEnd()).toString());

        selector.findViewById(R.id.selector_clear).performClick();
        // Clearing the selection leaves "hello" followed by "d", and undo restores the text.
        assertEquals("hellod", editText.getText().toString());
        selector.findViewById(R.id.selector_undo).performClick();
        assertEquals("hello world", editText.getText().toString());
        selector.findViewById(R.id.selector_done).performClick();
        // Done detaches the selector and shows the page again.
        assertNull(selector.getParent());
        assertEquals(View.VISIBLE, page.getVisibility());
    }

    @Test
    public void weatherHeaderShowsTheStandInsWeatherFromTheDatabaseAndATapOpensWeatherActivity() throws Exception {
        StoreTestSupport.server();
        // Nothing stored: the page asks the stand-in for the fallback city and stores its weather.
        openPage();
        // Polls until a location is stored and the database holds weather for the first one.
        final DatabaseManager database = DatabaseManager.getInstance(ime);
        assertTrue(StoreTestSupport.waitFor(() -> {
            List<Location> locations = LocationEntity.readLocationList(database.openHelper.getWritableDatabase());
            return !locations.isEmpty() && database.readWeather(locations.get(0)) != null;
        }));

        // A keyboard shown anew reads the header from the database as the page opens.
        startKeyboard();
        ((SuggestionStripView) ime.getSuggestionStripView()).mSettingKey.performClick();
        View header = inputView.findViewById(R.id.a46);
        // The header shows the stored city name, and R.id.a4_ shows the temperature "31°".
        assertEquals("北京", ((TextView) header).getText().toString());
        assertEquals("31°", ((TextView) inputView.findViewById(R.id.a4_)).getText().toString());

        // The header's grandparent is the row that opens WeatherActivity; that activity shows the
        // same city and weather text.
        Intent intent = started((View) header.getParent().getParent());
        assertEquals(WeatherActivity.class.getName(), intent.getComponent().getClassName());
        Activity weather = Robolectric.buildActivity(WeatherActivity.class, intent).setup().get();
        assertEquals("北京", ((TextView) weather.findViewById(R.id.weather_city)).getText().toString());
        assertEquals("晴", ((TextView) weather.findViewById(R.id.weather_text)).getText().toString());
    }

    /**
     * Clicks the setting key, lays out, and returns the view added last to the input view.
     */
    private SettingPageViewContainer openPage() {
        ((SuggestionStripView) ime.getSuggestionStripView()).mSettingKey.performClick();
        layout();
        return (SettingPageViewContainer) inputView.getChildAt(inputView.getChildCount() - 1);
    }

    /** The page's item with the label. */
    private static View item(View page, int label) {
        // findViewsWithText matches any view whose text contains the label, ignoring case. The
        // first match in traversal order is returned, and get(0) throws if nothing matches.
        String text = page.getContext().getString(label);
        ArrayList<View> found = new ArrayList<>();
        page.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static Intent started(View item) {
        // Returns the next activity Intent recorded by the shadow application after the click, or
        // null if the click started none.
        item.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void touch(View view, int action, float x, float y) {
        // Every event has down time and event time 0, so no time passes between events; holds are
        // made with idleFor instead.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Lays out the input view and runs the main looper's pending tasks, so that clicks and list
     * rebuilds take effect before the next check.
     */
    private void layout() {
        KeyboardTestSupport.layout(inputView);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
