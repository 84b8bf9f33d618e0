/*
 * Handles the check response. A successful body equal to "true" in any letter case ends it, and
 * any other body is taken as a package name to open in the store through a notification. Before
 * notifying, it raises the stored notify count by one, which lengthens the wait before
 * CheckObtainedBroadcastReceiver's next check by a day. On API 26 and later it first creates the
 * channel that the builder names. Unsuccessful responses only close their body, and call failures
 * do nothing.
 */
package com.android.inputmethod.common.listener.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import b.keyboard.R;

import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.PreferenceStore;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class ResponseCallback implements Callback {
    /**
     * Context used for the system service, resources, package name and the PendingIntent; it is
     * whatever the receiver passed in.
     */
    final Context appContext;

    ResponseCallback(Context context) {
        this.appContext = context;
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                try {
                    // a body of "true" needs no notification, anything else is the package to open in the store
                    String packageName = response.body().string();
                    if (packageName.equalsIgnoreCase("true")) {
                        return;
                    }

                    // If there is no manager, nothing is shown and the notify count stays
                    // unchanged.
                    NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (manager != null) {
                        // The count is raised as soon as a manager exists, before the notification
                        // is built.
                        PreferenceStore.getInstance().put("check_obtained_notify_time", AppPreferences.getCheckObtainedNotifyTime() + 1);
                        if (Build.VERSION.SDK_INT >= 26) {
                            // The channel id must match the one given to the builder below, or the
                            // notification has no channel on API 26 and later.
                            NotificationChannel channel = new NotificationChannel("b.keyboard", "default", NotificationManager.IMPORTANCE_DEFAULT);
                            channel.enableLights(true);
                            channel.setLightColor(Color.RED);
                            channel.setShowBadge(true);
                            manager.createNotificationChannel(channel);
                        }

                        Uri viviUri = Uri.parse("market://details?id=" + packageName);
                        Intent viviIntent = new Intent(Intent.ACTION_VIEW, viviUri);
                        // The intent is pinned to the store package only when it is installed;
                        // otherwise any app that handles market URIs may open it.
                        if (ActivityUtils.isPackageInstalled("com.android.vending")) {
                            viviIntent.setPackage("com.android.vending");
                        }
                        // NEW_TASK is required because the activity is started from a non-activity
                        // context.
                        viviIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // FLAG_ONE_SHOT lets this pending intent be sent only once.
                        PendingIntent intent = PendingIntent.getActivity(appContext, 0, viviIntent, PendingIntent.FLAG_ONE_SHOT);

                        RemoteViews customView = new RemoteViews(appContext.getPackageName(), R.layout.b4);

                        Notification notification = new NotificationCompat.Builder(appContext, "b.keyboard")
                                .setContentTitle("Example Keyboard").setContentText("Example Keyboard")
                                .setSmallIcon(R.drawable.sc)
                                .setLargeIcon(BitmapFactory.decodeResource(appContext.getResources(), R.drawable.sc))
                                .setWhen(System.currentTimeMillis()).setContentIntent(intent)
                                .setPriority(NotificationCompat.PRIORITY_MAX)
                                .setAutoCancel(true).setDefaults(NotificationCompat.DEFAULT_ALL)
                                .setCustomContentView(customView)
                                .build();

                        // Fixed id 1 means a new notification replaces an earlier one still shown.
                        manager.notify(1, notification);
                    }
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        } else if (response.body() != null) {
            // Only unsuccessful responses are closed here; on the success path, string() reads the
            // body and closes it.
            response.body().close();
        }
    }


    /**
     * Network failures are ignored; the check time was already stored, so the next attempt still
     * waits the full interval.
     */
    @Override
    public final void onFailure(@NonNull Call call, @NonNull IOException e) {
    }
}
