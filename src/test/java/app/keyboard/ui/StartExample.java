package app.keyboard.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import app.keyboard.R;

import app.keyboard.ui.sticker.StoreTestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, as a user takes it: the launcher, the setup guide with both steps done through the
 * system's settings and picker (as Robolectric's shadows let them be set), then the home screen
 * with its three tabs loaded from the content stand-in, its drawer and the screens that the
 * drawer opens. Each screen is written to target/start/.
 * Run: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    private static final File SHOTS = new File("target", "start");

    @Test
    public void start() throws Exception {
        StoreTestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(GuideActivity1.class, launch).setup().get();

        // This device has no OpenGL ES 2: the launcher hands over to the plain guide.
        Intent next = shadowOf(app).getNextStartedActivity();
        ActivityController<GuideNewActivity> guide = Robolectric.buildActivity(GuideNewActivity.class, next).setup();
        shoot(guide.get(), "1-guide-step-one");
        guide.get().rightRipple.performClick();
        assertEquals("android.settings.INPUT_METHOD_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        StartTest.setUpKeyboard(false);
        guide.pause().resume();
        shoot(guide.get(), "2-guide-step-two");
        guide.get().leftRipple.performClick();
        StartTest.setUpKeyboard(true);
        guide.pause().resume();

        next = shadowOf(app).getNextStartedActivity();
        ActivityController<MainActivityTwo> home = Robolectric.buildActivity(MainActivityTwo.class, next).setup();
        String[] tabs = {"3-home-themes", "4-home-stickers", "5-home-wallpapers"};
        for (int i = 0; i < tabs.length; i++) {
            home.get().viewPager.setCurrentItem(i, false);
            Fragment page = ((TabPagerAdapter) home.get().viewPager.getAdapter()).getItem(i);
            assertTrue(tabs[i], StoreTestSupport.waitFor(() -> listed(page.getView())));
            long pictures = System.currentTimeMillis() + 3000; // they come in from other threads
            StoreTestSupport.waitFor(() -> System.currentTimeMillis() > pictures);
            shoot(home.get(), tabs[i]);
        }
        // The drawer, opened by the toolbar's button, and the app's screens that its entries open.
        Toolbar toolbar = home.get().findViewById(R.id.aa);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        StoreTestSupport.waitFor(() -> home.get().drawerLayout.isDrawerOpen(Gravity.START));
        shoot(home.get(), "6-home-drawer");
        int[] entries = {R.id.sb, R.id.sd, R.id.s8};
        String[] screens = {"7-languages", "8-settings", "9-about"};
        for (int i = 0; i < entries.length; i++) {
            home.get().findViewById(entries[i]).performClick();
            Intent opened = shadowOf(app).getNextStartedActivity();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(opened.getComponent().getClassName());
            shoot(Robolectric.buildActivity(screen, opened).setup().get(), screens[i]);
        }
        home.pause().stop().destroy();
        launcher.finish();
        StoreTestSupport.tearDown();
        System.out.println("Start screens written to " + SHOTS.getAbsolutePath());
    }

    /** A list in the page shows items. */
    private static boolean listed(View view) {
        if (view instanceof RecyclerView) {
            return ((RecyclerView) view).getChildCount() > 1;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (listed(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void shoot(Activity activity, String name) throws IOException {
        shoot(activity, new File(SHOTS, name + ".png"));
    }

    /** Draws the activity's window into a bitmap, writes it to the PNG file and returns it. */
    public static Bitmap shoot(Activity activity, File png) throws IOException {
        View screen = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return shot;
    }
}
