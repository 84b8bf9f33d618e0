package com.android.inputmethod.common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.android.inputmethod.common.AnyApplication;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Whether this app's keyboard is set up: enabled in the system's input method list and selected
 * as the current input method. Screens that need it close, or open the setup guide, when it isn't.
 * Beside that, activity and text helpers, and the shared screen helpers: drawables from the app's
 * resources, the store screens' window style, installed-package checks, state selectors, and the
 * list of live activities that finishAll closes (kept through ACTIVITY_TRACKER, which
 * AnyApplication registers).
 */
public final class ActivityUtils {
    private static final String SETUP_ACTIVITY = "app.keyboard.ui.GuideActivity1";

    private ActivityUtils() {
    }

    public static boolean isInputMethodEnabled(Context context, InputMethodManager inputMethodManager) {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        for (InputMethodInfo info : inputMethodManager.getEnabledInputMethodList()) {
            if (context.getPackageName().equals(info.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInputMethodSelected(Context context, InputMethodManager inputMethodManager) {
        String current = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        ComponentName component = current == null ? null : ComponentName.unflattenFromString(current);
        return component != null && context.getPackageName().equals(component.getPackageName());
    }

    /** A screen that needs the keyboard closes once the keyboard is no longer set up. */
    public static boolean shouldFinish(Activity activity) {
        return !isInputMethodEnabled(activity, null) || !isInputMethodSelected(activity, null);
    }

    /** Opens the setup guide, with the screen's extras, when the keyboard isn't set up. */
    public static boolean openSetupIfNeeded(Activity activity, InputMethodManager inputMethodManager, Bundle extras) {
        if (isInputMethodEnabled(activity, inputMethodManager) && isInputMethodSelected(activity, inputMethodManager)) {
            return false;
        }
        Intent intent = new Intent().setClassName(activity, SETUP_ACTIVITY);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        return true;
    }

    private static final Pattern BASE64 = Pattern.compile("([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{2}==|[A-Za-z0-9+/]{3}=)?");
    private static final int DONE_COLOR = 0xFF2E9E5B;
    private static final List<Activity> activities = new ArrayList<>();

    public static final Application.ActivityLifecycleCallbacks ACTIVITY_TRACKER = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (activities) {
                activities.add(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (activities) {
                activities.remove(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    };


    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AnyApplication.getContext(), resId);
    }

    /**
     * The store screens draw under a transparent status bar with dark icons; their title bars
     * leave room for it themselves.
     */
    public static void setupWindow(Activity activity) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = activity.getWindow();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * For a screen drawn under the status bar (setupWindow): the views with these ids leave room
     * for it at their top.
     */
    public static void setupViews(Activity activity, int[] ids) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        int statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
        for (int id : ids) {
            View view = activity.findViewById(id);
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * Marks a label as done: the accent colour, with a short pop.
     */
    public static void showDownloaded(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setTextColor(DONE_COLOR);
        textView.setScaleX(1.2f);
        textView.setScaleY(1.2f);
        textView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
    }

    public static boolean isPackageInstalled(String packageName) {
        try {
            AnyApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** A message with what and obj, for any handler to send. */
    public static Message obtainMessage(int what, Object obj) {
        return Message.obtain(null, what, obj);
    }

    /** Whether the text, line breaks aside, is Base64 (the empty text is). */
    public static boolean isBase64(String text) {
        return text != null && BASE64.matcher(text.replaceAll("\\s", "")).matches();
    }

    /**
     * A zip comment as a password: trimmed, or null when there is none.
     */
    public static String normalizeComment(String comment) {
        if (comment == null || comment.trim().isEmpty()) {
            return null;
        }
        return comment.trim();
    }

    /**
     * Closes every live activity of the app.
     */
    public static void finishAll() {
        List<Activity> open;
        synchronized (activities) {
            open = new ArrayList<>(activities);
        }
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static ColorStateList createColorSelector(int normalColor, int pressedColor) {
        return new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                new int[]{pressedColor, normalColor});
    }

    /**
     * The drawable tinted with normalColor, and with pressedColor while pressed.
     */
    public static StateListDrawable createDrawableSelector(int resId, int normalColor, int pressedColor) {
        Context context = AnyApplication.getContext();
        Drawable normal = DrawableCompat.wrap(ContextCompat.getDrawable(context, resId).mutate());
        DrawableCompat.setTint(normal, normalColor);
        Drawable pressed = DrawableCompat.wrap(ContextCompat.getDrawable(context, resId).mutate());
        DrawableCompat.setTint(pressed, pressedColor);
        return createStateListDrawable(normal, pressed);
    }

    /** Opens the system's keyboard settings (the setting page's keyboards item). */
    public static void performSettingAction() {
        Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AnyApplication.getContext().startActivity(intent);
    }

    /** The key that names a clipboard entry (its text's MD5, in hex). */
    public static String toSelectionKey(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder key = new StringBuilder();
            for (byte b : digest) {
                key.append(String.format("%02x", b & 0xff));
            }
            return key.toString();
        } catch (Exception e) {
            // MD5 and UTF-8 are always there.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Shows pressed while pressed, normal otherwise.
     */
    public static StateListDrawable createStateListDrawable(Drawable normal, Drawable pressed) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
        selector.addState(new int[]{}, normal);
        return selector;
    }

    /** What the drawable shows in no particular state. */
    public static Drawable getNormalDrawable(Drawable drawable) {
        return getStateDrawable(drawable, new int[]{});
    }

    /** What the drawable shows while pressed. */
    public static Drawable getPressedDrawable(Drawable drawable) {
        return getStateDrawable(drawable, new int[]{android.R.attr.state_pressed});
    }

    private static Drawable getStateDrawable(Drawable drawable, int[] state) {
        int[] oldState = drawable.getState();
        drawable.setState(state);
        Drawable current = drawable.getCurrent();
        drawable.setState(oldState);
        return current;
    }
}
