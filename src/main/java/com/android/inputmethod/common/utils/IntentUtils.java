package com.android.inputmethod.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts an app screen from any context; from the keyboard service it needs a new task.
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    public static void startActivity(Context context, Class<?> activity) {
        startActivity(context, activity, null);
    }

    public static void startActivity(Context context, Class<?> activity, Bundle extras) {
        Intent intent = new Intent(context, activity);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
