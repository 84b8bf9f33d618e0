package com.gyf.barlibrary;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * Stand-in for ImmersionBar's BarConfig (com.gyf.barlibrary, which no registry serves), written
 * from BaseActivity, which inlines the library: the sizes of the system bars of a screen, read
 * from the system's resources and the display.
 */
public class j {
    /** Status bar height in px. */
    public int a_10;
    /** Whether the screen has a navigation bar. */
    public boolean c;
    /** Navigation bar height in px, where it lies along the bottom. */
    public int d;
    /** Navigation bar width in px, where it lies along a side. */
    public int e;
    private final boolean portrait;
    private final int smallestWidthDp;

    public j(Activity activity) {
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        portrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
        smallestWidthDp = configuration.smallestScreenWidthDp;
        a_10 = dimension(resources, "status_bar_height");
        c = hasNavigationBar(activity);
        if (c) {
            d = dimension(resources, portrait ? "navigation_bar_height" : "navigation_bar_height_landscape");
            e = dimension(resources, "navigation_bar_width");
        }
    }

    /** Whether the navigation bar lies along the bottom (phones turn it to a side in landscape). */
    public boolean a() {
        return smallestWidthDp >= 600 || portrait;
    }

    /** The display is larger than the part the app gets when a navigation bar takes the rest. */
    private static boolean hasNavigationBar(Activity activity) {
        if (Build.VERSION.SDK_INT < 17) {
            return false;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        return real.widthPixels > usable.widthPixels || real.heightPixels > usable.heightPixels;
    }

    private static int dimension(Resources resources, String name) {
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
