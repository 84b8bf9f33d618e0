/*
 * Robolectric tests of the app's start. GuideActivity1, the launcher, opens MainActivityTwo when
 * the keyboard is already set up, and otherwise hands over to a guide. GuideNewActivity's two
 * steps follow the system's input method settings, and the OpenGL guide keeps a single theme view.
 * The tests also cover the home screen's drawer, its menu and its launch extras. setUpKeyboard
 * plays the system's part through Robolectric's shadows and is also called from other tests in the
 * package. Tests that open the home screen keep its controller so that tearDown can destroy it
 * before StoreTestSupport.tearDown runs.
 */
package app.keyboard.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import app.keyboard.R;
import app.keyboard.ui.sticker.StoreTestSupport;
import app.keyboard.view.opengl.GuideThemeGLSurfaceView;

import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.latin.RichInputMethodManager;

import java.util.Collections;

import keyboard.ui.setting.KeyboardAboutActivity;
import keyboard.ui.setting.SettingTweaksActivity;
import keyboard.ui.setting.language.LanguageManageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Stays null in tests that never build the home screen, and tearDown skips it then.
     */
    private ActivityController<MainActivityTwo> homeController;

    @After
    public void tearDown() throws Exception {
        // Its pictures still loading would reach the next test's Glide.
        if (homeController != null) {
            homeController.pause().stop().destroy();
        }
        StoreTestSupport.tearDown();
    }

    /** What the system's settings screen and picker do: enable this keyboard, then select it. */
    public static void setUpKeyboard(boolean select) {
        Application app = RuntimeEnvironment.getApplication();
        InputMethodInfo info = RichInputMethodManager.getInputMethodInfoOfThisIme(app);
        // Replaces the enabled list with just this input method, dropping whatever list was set
        // earlier in the test.
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Collections.singletonList(info));
        if (select) {
            // With select false, DEFAULT_INPUT_METHOD is left untouched, so a value written
            // earlier in the same test remains.
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, info.getId());
        }
    }

    @Test
    public void launcherOpensTheHomeScreenWithItsThreeTabsOnceTheKeyboardIsSetUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent is limited to this package, so only this app's manifest can answer
        // it.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), 0);
        assertEquals(GuideActivity1.class.getName(), launcher.activityInfo.name);
        // Both steps are done before the guide is built, so it skips straight to the home screen.
        setUpKeyboard(true);
        StoreTestSupport.server();

        GuideActivity1 guide = Robolectric.buildActivity(GuideActivity1.class).setup().get();
        // Removes and returns the next intent the guide started, so later calls see only newer
        // starts.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivityTwo.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        homeController = Robolectric.buildActivity(MainActivityTwo.class, next).setup();
        MainActivityTwo home = homeController.get();
        assertEquals(3, home.viewPager.getAdapter().getCount());
    }

    @Test
    public void plainGuideTakesBothStepsThroughTheSystemThenOpensTheHomeScreen() {
        // Robolectric's device has no OpenGL ES 2: the launcher hands over to the plain guide.
        GuideActivity1 launcher = Robolectric.buildActivity(GuideActivity1.class).setup().get();
        Intent plain = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GuideNewActivity.class.getName(), plain.getComponent().getClassName());
        ActivityController<GuideNewActivity> controller = Robolectric.buildActivity(GuideNewActivity.class, plain).setup();
        GuideNewActivity guide = controller.get();
        // currentState starts at 0 and becomes 1 once the keyboard is enabled and the guide
        // resumes.
        assertEquals(0, guide.currentState);

        guide.rightRipple.performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(guide).getNextStartedActivity().getAction());
        setUpKeyboard(false);
        // The pause and resume pair is how the guide comes to see the changed settings, as it
        // would on returning from the system screen.
        controller.pause().resume();
        assertEquals(1, guide.currentState);
        // Turned off again in the settings: step one shows as not done.
        shadowOf((InputMethodManager) guide.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Collections.<InputMethodInfo>emptyList());
        controller.pause().resume();
        // With the enabled list empty again, R.id.po is hidden.
        assertEquals(View.GONE, guide.findViewById(R.id.po).getVisibility());
        // Enables the keyboard again so that step one counts as done before the picker step.
        setUpKeyboard(false);
        controller.pause().resume();

        guide.leftRipple.performClick(); // the picker, which Robolectric doesn't show
        setUpKeyboard(true);
        controller.pause().resume();
        // Once the keyboard is both enabled and selected, the resume starts the home screen and
        // finishes the guide.
        assertEquals(MainActivityTwo.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void openGlGuideKeepsOneThemeViewAcrossResumes() {
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits and the minor in its lower
        // 16, so 0x20000 means OpenGL ES 2.0.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(gles2);
        setUpKeyboard(false);
        ActivityController<GuideActivity1> controller = Robolectric.buildActivity(GuideActivity1.class).setup();
        // The extra pause and resume is what this test checks: afterwards the count must still be
        // 1.
        controller.pause().resume();
        ViewGroup container = controller.get().findViewById(R.id.m9);
        int themeViews = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            themeViews += container.getChildAt(i) instanceof GuideThemeGLSurfaceView ? 1 : 0;
        }
        assertEquals(1, themeViews);
        controller.pause().stop().destroy();
    }

    @Test
    public void homeScreensDrawerAndMenuOpenTheirScreens() throws Exception {
        setUpKeyboard(true);
        StoreTestSupport.server();
        homeController = Robolectric.buildActivity(MainActivityTwo.class).setup();
        MainActivityTwo home = homeController.get();
        // Four entries against three screens. The fourth entry, R.id.sa, is checked against the
        // system's input method settings action, because i = 3 is not below screens.length.
        int[] entries = {R.id.sb, R.id.sd, R.id.s8, R.id.sa};
        Class<?>[] screens = {LanguageManageActivity.class, SettingTweaksActivity.class, KeyboardAboutActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            // Each click's intent is taken off the queue in order, so every check sees only the
            // start that its own click caused.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i < screens.length) {
                assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            } else {
                assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, opened.getAction());
            }
        }
        home.findViewById(R.id.s9).performClick();
        // Clicking R.id.s9 is checked only by the ending of its toast text.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("was successfully cleaned"));

        Menu menu = ((Toolbar) home.findViewById(R.id.aa)).getMenu();
        // From page 0 the mine item sends currentType 1. From page 1 it sends 3. getIntExtra
        // defaults to 0, so a missing extra fails both asserts.
        menu.performIdentifierAction(R.id.main_menu_mine, 0);
        assertEquals(1, shadowOf(home).getNextStartedActivity().getIntExtra("currentType", 0));
        home.viewPager.setCurrentItem(1);
        menu.performIdentifierAction(R.id.main_menu_mine, 0);
        Intent mine = shadowOf(home).getNextStartedActivity();
        assertEquals(MineActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(3, mine.getIntExtra("currentType", 0));
    }

    @Test
    public void homeScreenTakesTheThemeTheEmojiStyleAndTheTabThatItIsOpenedWith() throws Exception {
        // Clears AppPreferences' cached preferences so that the theme and emoji values asserted
        // below are read from this test's preferences.
        ReflectionHelpers.setStaticField(AppPreferences.class, "preferences", null);
        setUpKeyboard(true);
        StoreTestSupport.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivityTwo.class)
                .putExtra("theme_id", "builtin_5").putExtra("theme_pkg", RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("package_emoji", "emoji.pack.one").putExtra("laucher_item", 2);
        homeController = Robolectric.buildActivity(MainActivityTwo.class, intent).setup();
        MainActivityTwo home = homeController.get();
        assertEquals("builtin_5", AppPreferences.getViviKeyboardThemeId());
        assertEquals("emoji.pack.one", AppPreferences.getQuickTextEmojiId());
        // The latest toast must carry R.string.bs once the extras have been handled.
        assertEquals(home.getString(R.string.bs), ShadowToast.getTextOfLatestToast());
        assertEquals(2, home.viewPager.getCurrentItem());
        // After handling them, the home screen removes these extras from its own intent.
        assertFalse(home.getIntent().hasExtra("theme_id") || home.getIntent().hasExtra("laucher_item"));
    }
}
