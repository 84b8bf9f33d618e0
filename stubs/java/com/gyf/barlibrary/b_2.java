package com.gyf.barlibrary;

import android.view.View;

/**
 * Stand-in for ImmersionBar's BarParams (com.gyf.barlibrary, which no registry serves), written
 * from BaseActivity, which inlines the library: how a screen wants its system bars, kept per
 * screen in d.a_10.
 */
public class b_2 {
    /** Status bar colour. */
    public int a_10 = 0;
    /** Navigation bar colour. */
    public int b = 0xFF000000;
    /** How far the status bar colour is blended toward its transform colour j (or transparent). */
    public float c = 0.0F;
    /** How far the navigation bar colour is blended toward its transform colour k. */
    public float d = 0.0F;
    /** Full screen: the content is laid out under the navigation bar as well. */
    public boolean e = false;
    /** The bars to hide. */
    public a g = a.FLAG_SHOW_BAR;
    /** Dark status bar icons and text. */
    public boolean h = false;
    /** Whether the status bar colour blends toward j rather than toward transparent. */
    public boolean i = false;
    /** The status bar's transform colour. */
    public int j = 0xFF000000;
    /** The navigation bar's transform colour. */
    public int k = 0xFF000000;
    /** The coloured view laid under a translucent status bar. */
    public View s;
    /** The coloured view laid under a translucent navigation bar. */
    public View t;
    /** A view that is given the status bar's height. */
    public View u;
    /** The status bar text colour on Flyme (0: dark or light by h). */
    public int v = 0;
    /** The title view that is pushed below the status bar. */
    public View x;
    /** Whether x has been pushed below the status bar already. */
    public boolean y = false;
    /** Whether the content is kept above the soft keyboard. */
    public boolean z = false;
    /** The window's soft input mode. */
    public int A = 18;
    /** Whether the navigation bar is coloured. */
    public boolean B = true;
    /** Whether the navigation bar is coloured below API 21, through a translucent bar. */
    public boolean C = true;
    /** The patch that keeps the content above the soft keyboard. */
    public g F;
    /** The watcher of the setting that hides the navigation bar on EMUI. */
    public e H;
}
