/*
 * Starts a rate-limited network check, either from a broadcast or from a direct startCheck call,
 * and hands the response to ResponseCallback. onReceive ignores Wi-Fi state changes that are not
 * an enable and otherwise runs performCheck. performCheck does its work on a pooled executor
 * thread and skips the check until (stored notify count + 1) days have passed since the last
 * stored check time. The check time is written before the request is sent. register listens for
 * screen-off, battery-changed and power-disconnected broadcasts on the application context.
 */
package com.android.inputmethod.common.listener.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.AppUtils;
import com.android.inputmethod.common.utils.PreferenceStore;
import com.android.inputmethod.common.utils.ThreadPools;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class CheckObtainedBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            // With no extras the Wi-Fi state cannot be read, so the check runs anyway.
            if (extras != null) {
                int state = extras.getInt(WifiManager.EXTRA_WIFI_STATE);

                if (state != WifiManager.WIFI_STATE_ENABLED) {
                    return;
                }
            }
        }

        performCheck(context);
    }

    public static void startCheck() {
        performCheck(AnyApplication.getContext());
    }

    private static void performCheck(Context context) {
        AppUtils.prepare();
        ThreadPools.getInstance().getImageExecutor().execute(() -> {
            // the check waits one day longer after every notification shown
            long current = System.currentTimeMillis();
            long last = PreferenceStore.getInstance().get("check_obtained_time", 0L);
            // Example: with a notify count of 2, the gap must reach 3 days (259200000 ms). With no
            // stored time, last is 0, so the first check passes.
            if (current - last < 86400000L * (AppPreferences.getCheckObtainedNotifyTime() + 1)) {
                return;
            }

            // The time is stored before the request, so a failed or slow request still counts as a
            // check and waits out the interval.
            PreferenceStore.getInstance().put("check_obtained_time", System.currentTimeMillis());

            try {
                OkHttpClient client = new OkHttpClient();
                client.newBuilder().connectTimeout(10L, TimeUnit.SECONDS);
                // enqueue runs the call asynchronously on OkHttp's threads and reports to a
                // ResponseCallback holding this context.
                client.newCall(new Request.Builder().url("https://www.keyboard-vendor.example/v1/packagename/b.keyboard").build())
                        .enqueue(new ResponseCallback(context));
            } catch (Exception e) {
                // Only exceptions thrown while building or enqueuing the call land here; failures
                // of the call itself go to the callback.
                ThrowableExtension.printStackTrace(e);
            }
        });
    }

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);

        CheckObtainedBroadcastReceiver checkObtainedBroadcastReceiver = new CheckObtainedBroadcastReceiver();
        // The receiver is registered on the application context, so its registration does not
        // depend on the calling component.
        context.getApplicationContext().registerReceiver(checkObtainedBroadcastReceiver, filter);
    }
}
