package com.android.inputmethod.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts through the application context, so that a toast outlives the screen that shows it.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getText(resId), duration);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }
}
