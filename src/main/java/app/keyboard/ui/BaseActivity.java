/*
 * Serves as a base activity that restyles the system bars every time content is set or the
 * configuration changes. Each pass looks up the view with id a1p and pushes it below the status
 * bar. It also makes the root frame's click act as Back and ends the activity on resume when
 * ActivityUtils says so. On destroy it unregisters what initStatusBar registered, releases the
 * helper's references and, under a condition, drops the helper's static state.
 */
package app.keyboard.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.keyboard.R;

import com.android.inputmethod.common.utils.ActivityUtils;
import com.gyf.barlibrary.d;

import java.util.ArrayList;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity
        implements View.OnClickListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // This runs after super so that findViewById can see the newly set content. The same
        // applies to both other setContentView overloads.
        setupLayout();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setupLayout();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        setupLayout();
    }

    private void setupLayout() {
        initDefaultStatusBar();
        // The view with this id must be a FrameLayout, or the cast throws. If the layout lacks it,
        // no listener is set.
        FrameLayout activity_root = (FrameLayout) findViewById(R.id.k5);
        if (activity_root != null) {
            activity_root.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.k5:
                // A click on the root frame counts as pressing Back.
                onBackPressed();
                break;
        }
    }

    /**
     * 初始化状态栏
     *
     * @param view 状态栏下方的内容view，可以使Toolbar,也可以是layout
     */
    public void initStatusBar(View view) {
        d bar = d.a(this);
        // The color stored in a_10 is what later feeds the status bar color, or the placeholder
        // view's background on the other branch.
        int color = ContextCompat.getColor(bar.d, R.color.oa);
        bar.i_2.a_10 = color;
        // With h false, the later SDK 23 check never ORs in its extra flag, and false is what gets
        // passed to the calls that take h further down.
        bar.i_2.h = false;
        // A zero v makes the later branch skip c.a(bar.d, v) and use the call meant for releases
        // below SDK 23.
        bar.i_2.v = 0;
        d.d();
        // A blend ratio of 0 makes ColorUtils.blendARGB return its first color unchanged. The
        // status color is therefore exactly the oa color, whatever the second color is.
        bar.i_2.c = 0.0F;
        // Setting z true with mode 18 sends the later keyboard block through the branch that sets
        // the soft input mode and re-adds the layout listener.
        bar.i_2.z = true;
        bar.i_2.A = 18;
        if (view != null) {
            if (view == null) {
                throw new IllegalArgumentException("\u53c2\u6570\u9519\u8bef");
            }
            // The y flag makes the margin apply only once. This matters because initStatusBar runs
            // on every setContentView and every configuration change. For example, a top margin of
            // 0 with j.a_10 at 63 becomes 63 and stays 63 on later calls.
            bar.i_2.x = view;
            // Push the title view below the status bar once
            if (!bar.i_2.y && Build.VERSION.SDK_INT >= 19) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bar.i_2.x.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + bar.j.a_10,
                        layoutParams.rightMargin, layoutParams.bottomMargin);
                bar.i_2.y = true;
            }
        }
        // The state is stored in the static map under bar.l. onDestroy removes that same key.
        d.a_10.put(bar.l, bar.i_2);
        if (Build.VERSION.SDK_INT >= 19) {
            int uiFlags = 256;
            if (Build.VERSION.SDK_INT >= 21 && !com.gyf.barlibrary.i.b()) {
                // Color the system bars directly through the window
                uiFlags = 1280;
                if (bar.i_2.e && bar.i_2.B) {
                    uiFlags = 1792;
                }
                // Translucent status is cleared so that the color set directly on the window is
                // the one that shows.
                bar.e.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (bar.j.c) {
                    bar.e.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                }
                bar.e.addFlags(Integer.MIN_VALUE);
                if (bar.i_2.i) {
                    // When i_2.i is set, the status color is blended toward i_2.j by ratio c;
                    // otherwise it is blended toward 0. With c at 0, both branches yield a_10.
                    bar.e.setStatusBarColor(ColorUtils.blendARGB(bar.i_2.a_10, bar.i_2.j, bar.i_2.c));
                } else {
                    bar.e.setStatusBarColor(ColorUtils.blendARGB(bar.i_2.a_10, 0, bar.i_2.c));
                }
                if (bar.i_2.B) {
                    bar.e.setNavigationBarColor(ColorUtils.blendARGB(bar.i_2.b, bar.i_2.k, bar.i_2.d));
                }
                if (Build.VERSION.SDK_INT >= 23 && bar.i_2.h) {
                    uiFlags |= 0x2000;
                }
                bar.c();
            } else {
                // Translucent bars with colored placeholder views
                bar.e.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // The placeholder view is created once and reused on every later call.
                if (bar.i_2.s == null) {
                    bar.i_2.s = new View(bar.d);
                }
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, bar.j.a_10);
                params.gravity = 48;
                bar.i_2.s.setLayoutParams(params);
                if (bar.i_2.i) {
                    bar.i_2.s.setBackgroundColor(ColorUtils.blendARGB(bar.i_2.a_10, bar.i_2.j, bar.i_2.c));
                } else {
                    bar.i_2.s.setBackgroundColor(ColorUtils.blendARGB(bar.i_2.a_10, 0, bar.i_2.c));
                }
                bar.i_2.s.setVisibility(View.VISIBLE);
                // The placeholder is detached from any previous parent first. Adding a view that
                // already has a parent throws IllegalStateException in ViewGroup.addView.
                ViewGroup parent = (ViewGroup) bar.i_2.s.getParent();
                if (parent != null) {
                    parent.removeView(bar.i_2.s);
                }
                bar.f.addView(bar.i_2.s);
                if (bar.j.c) {
                    if (bar.i_2.B && bar.i_2.C) {
                        bar.e.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    } else {
                        bar.e.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    }
                    if (bar.i_2.t == null) {
                        bar.i_2.t = new View(bar.d);
                    }
                    FrameLayout.LayoutParams navigationParams;
                    // bar.j.a() chooses between a strip of height j.d along the bottom and a strip
                    // of width j.e along the side.
                    if (bar.j.a()) {
                        navigationParams = new FrameLayout.LayoutParams(-1, bar.j.d);
                        navigationParams.gravity = 80;
                    } else {
                        navigationParams = new FrameLayout.LayoutParams(bar.j.e, -1);
                        navigationParams.gravity = 8388613;
                    }
                    bar.i_2.t.setLayoutParams(navigationParams);
                    if (bar.i_2.B && bar.i_2.C) {
                        // Without e and with k left at 0, a fixed color is blended in instead of
                        // k.
                        if (!bar.i_2.e && bar.i_2.k == 0) {
                            bar.i_2.t.setBackgroundColor(ColorUtils.blendARGB(bar.i_2.b, -16777216, bar.i_2.d));
                        } else {
                            bar.i_2.t.setBackgroundColor(ColorUtils.blendARGB(bar.i_2.b, bar.i_2.k, bar.i_2.d));
                        }
                    } else {
                        bar.i_2.t.setBackgroundColor(0);
                    }
                    bar.i_2.t.setVisibility(View.VISIBLE);
                    ViewGroup navigationParent = (ViewGroup) bar.i_2.t.getParent();
                    if (navigationParent != null) {
                        navigationParent.removeView(bar.i_2.t);
                    }
                    bar.f.addView(bar.i_2.t);
                }
                bar.a();
            }
            if (Build.VERSION.SDK_INT >= 16) {
                // The hide mode in i_2.g adds its own flags on top of those chosen above.
                switch (bar.i_2.g) {
                    case FLAG_HIDE_BAR:
                        uiFlags |= 0x206;
                        break;
                    case FLAG_HIDE_STATUS_BAR:
                        uiFlags |= 0x404;
                        break;
                    case FLAG_HIDE_NAVIGATION_BAR:
                        uiFlags |= 0x202;
                        break;
                    case FLAG_SHOW_BAR:
                        uiFlags |= 0;
                        break;
                    default:
                        break;
                }
            }
            // One extra flag is added to every combination before the whole value is applied to
            // the decor view.
            int visibility = uiFlags | 0x1000;
            bar.e.getDecorView().setSystemUiVisibility(visibility);
        }
        if (com.gyf.barlibrary.i.a()) {
            d.a(bar.e, bar.i_2.h);
        }
        if (com.gyf.barlibrary.i.d()) {
            if (bar.i_2.v != 0) {
                com.gyf.barlibrary.c.a(bar.d, bar.i_2.v);
            } else if (Build.VERSION.SDK_INT < 23) {
                com.gyf.barlibrary.c.a(bar.d, bar.i_2.h);
            }
        }
        // The u view, if one was set, gets its height from the same j.a_10 value that sizes the
        // status placeholder and the title margin.
        if (Build.VERSION.SDK_INT >= 19 && bar.i_2.u != null) {
            ViewGroup.LayoutParams layoutParams = bar.i_2.u.getLayoutParams();
            layoutParams.height = bar.j.a_10;
            bar.i_2.u.setLayoutParams(layoutParams);
        }
        bar.b();
        // Keep content above the soft keyboard
        if (Build.VERSION.SDK_INT >= 19) {
            // The keyboard patch object is created once with this activity and window. It is then
            // pointed at the current state on every call.
            if (bar.i_2.F == null) {
                com.gyf.barlibrary.b_2 barParams = bar.i_2;
                Activity activity = bar.d;
                Window window = bar.e;
                barParams.F = new com.gyf.barlibrary.g(activity, window);
            }
            bar.i_2.F.e = bar.i_2;
            if (bar.i_2.z) {
                com.gyf.barlibrary.g patch = bar.i_2.F;
                int keyboardMode = bar.i_2.A;
                if (Build.VERSION.SDK_INT >= 19) {
                    patch.a.setSoftInputMode(keyboardMode);
                    // The listener is removed before being added so that repeated calls leave
                    // exactly one registration.
                    patch.b.getViewTreeObserver().removeOnGlobalLayoutListener(patch.o);
                    patch.b.getViewTreeObserver().addOnGlobalLayoutListener(patch.o);
                }
            } else {
                bar.i_2.F.a(bar.i_2.A);
            }
        }
        // Watch the navigation bar setting where the system allows hiding it
        if ((com.gyf.barlibrary.i.b() || com.gyf.barlibrary.i.c()) && bar.j.c && bar.i_2.B && bar.i_2.C && bar.i_2.H == null
                && bar.i_2.t != null) {
            // The H == null test registers the observer only once. onDestroy checks the same
            // conditions before unregistering it.
            bar.i_2.H = new com.gyf.barlibrary.e(bar, new Handler());
            if (bar.d != null && bar.d.getContentResolver() != null && bar.i_2.H != null) {
                bar.d.getContentResolver()
                        .registerContentObserver(Settings.System.getUriFor("navigationbar_is_min"), true, bar.i_2.H);
            }
        }
    }

    protected void onResume() {
        super.onResume();
        // The activity closes itself on resume whenever ActivityUtils.shouldFinish says so.
        if (ActivityUtils.shouldFinish(this)) {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The full bar setup is reapplied on each configuration change. The once-only margin flag
        // keeps the title margin from growing.
        initDefaultStatusBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is fetched with the same d.a(this) call that initStatusBar uses.
        d bar = d.a(this);
        if ((com.gyf.barlibrary.i.b() || com.gyf.barlibrary.i.c()) && bar.j.c && bar.i_2.B && bar.i_2.C && bar.d != null
                && bar.d.getContentResolver() != null && bar.i_2.H != null && bar.i_2.t != null) {
            bar.d.getContentResolver().unregisterContentObserver(bar.i_2.H);
        }
        // The mode in i_2.A is passed to F.a before the patch is released.
        if (bar.i_2.F != null) {
            bar.i_2.F.a(bar.i_2.A);
            bar.i_2.F = null;
        }
        // The helper's references to the activity, window and views are nulled so it no longer
        // holds them after destruction.
        if (bar.f != null) {
            bar.f = null;
        }
        if (bar.g != null) {
            bar.g = null;
        }
        if (bar.j != null) {
            bar.j = null;
        }
        if (bar.e != null) {
            bar.e = null;
        }
        if (bar.h != null) {
            bar.h = null;
        }
        if (bar.d != null) {
            bar.d = null;
        }
        // Drop cached bar state once no other instance uses it
        if (!d.a(bar.l)) {
            if (bar.i_2 != null) {
                bar.i_2 = null;
            }
            // Each tag listed under bar.k is removed from d.b, and then the list itself is
            // removed.
            ArrayList<String> tags = d.c.get(bar.k);
            if (tags != null && tags.size() > 0) {
                for (String tag : tags) {
                    d.b.remove(tag);
                }
                d.c.remove(bar.k);
            }
            d.a_10.remove(bar.l);
        }
    }

    private void initDefaultStatusBar() {
        // If the layout has no a1p view, null is passed and initStatusBar skips the margin
        // handling.
        View status_bar = findViewById(R.id.a1p);
        initStatusBar(status_bar);
    }
}
