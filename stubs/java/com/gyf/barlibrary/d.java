package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ImmersionBar (com.gyf.barlibrary, which no registry serves), written from
 * BaseActivity, which inlines the library's with(activity)...init() and destroy() through these
 * fields: a(activity) gathers the screen's window, views, bar sizes and its bar parameters (kept
 * in a_10 under the screen's name, so later calls for the same screen see them); BaseActivity then
 * colours the bars, and a(), b() and c() keep the content clear of the bars drawn over it.
 */
public class d {
    /** Bar parameters by bar name (l). */
    public static Map<String, b_2> a_10 = new HashMap<>();
    /** Bar parameters kept under a tag. */
    public static Map<String, b_2> b = new HashMap<>();
    /** The tags in b, by screen name (k). */
    public static Map<String, ArrayList<String>> c = new HashMap<>();

    public Activity d;
    public Window e;
    /** The decor view, where the coloured bar views go. */
    public ViewGroup f;
    /** The content frame (android.R.id.content). */
    public ViewGroup g;
    /** The screen's layout, in the content frame. */
    public View h;
    public b_2 i_2;
    public j j;
    /** The screen's name. */
    public String k;
    /** The bar's name: the screen's, as the screen has the bar itself. */
    public String l;

    private d(Activity activity) {
        this.d = activity;
        this.e = activity.getWindow();
        this.f = (ViewGroup) e.getDecorView();
        this.g = (ViewGroup) f.findViewById(android.R.id.content);
        this.h = g != null && g.getChildCount() > 0 ? g.getChildAt(0) : null;
        this.j = new j(activity);
        this.k = activity.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(activity));
        this.l = k;
        b_2 params = a_10.get(l);
        this.i_2 = params != null ? params : new b_2();
    }

    /** ImmersionBar.with(activity) */
    public static d a(Activity activity) {
        return new d(activity);
    }

    /** Whether the system can show dark status bar icons (MIUI 6+, Flyme 4+ or API 23+). */
    public static boolean d() {
        return i.a() || i.d() || Build.VERSION.SDK_INT >= 23;
    }

    /** Dark or light status bar icons on MIUI, through the window's MIUI extra flags. */
    public static void a(Window window, boolean dark) {
        try {
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int flag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(null);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(window, dark ? flag : 0, flag);
        } catch (Exception ignored) {
            // Not MIUI: the window has no extra flags.
        }
    }

    /** Whether a name names nothing, so no bar parameters are kept under it. */
    public static boolean a(String name) {
        return TextUtils.isEmpty(name) || name.trim().isEmpty();
    }

    /**
     * Below API 21 the bars are translucent and the content lies under both: keeps it clear of
     * the coloured navigation strip, where one is shown.
     */
    public void a() {
        boolean strip = j.c && i_2.B && i_2.C;
        int right = strip && !j.a() ? j.e : 0;
        int bottom = strip && j.a() ? j.d : 0;
        setContentPadding(-1, right, bottom);
    }

    /**
     * From API 19 the content lies under the status bar: keeps it below a shown status bar when
     * neither a title view (x) nor a status bar view (u) takes the bar's height.
     */
    public void b() {
        boolean shown = i_2.g != a.FLAG_HIDE_STATUS_BAR && i_2.g != a.FLAG_HIDE_BAR;
        int top = Build.VERSION.SDK_INT >= 19 && shown && i_2.x == null && i_2.u == null ? j.a_10 : 0;
        setContentPadding(top, -1, -1);
    }

    /**
     * From API 21 the window colours the bars; in full screen the content lies under the
     * navigation bar too: keeps it clear of the coloured navigation bar then.
     */
    public void c() {
        boolean under = j.c && i_2.e && i_2.B;
        int right = under && !j.a() ? j.e : 0;
        int bottom = under && j.a() ? j.d : 0;
        setContentPadding(-1, right, bottom);
    }

    /** Sets the content frame's padding; -1 keeps a side as it is. */
    private void setContentPadding(int top, int right, int bottom) {
        if (g != null) {
            g.setPadding(g.getPaddingLeft(), top < 0 ? g.getPaddingTop() : top,
                    right < 0 ? g.getPaddingRight() : right, bottom < 0 ? g.getPaddingBottom() : bottom);
        }
    }
}
