package com.android.inputmethod.common.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * Whether this app's keyboard is set up: enabled in the system's input method list and selected
 * as the current input method. Screens that need it close, or open the setup guide, when it isn't.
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
}
