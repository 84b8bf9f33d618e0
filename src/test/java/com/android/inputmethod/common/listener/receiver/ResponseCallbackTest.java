/*
 * Feeds ResponseCallback two hand-built HTTP 200 OkHttp responses and reads the results from the
 * shadow NotificationManager and AppPreferences. A body of TRUE posts nothing and leaves the
 * notify-time counter at 0. A package name as the body posts notification 1, whose content intent
 * opens that package's market details page, and raises the counter to 1. A null Call is passed
 * each time.
 */
package com.android.inputmethod.common.listener.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.android.inputmethod.common.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class ResponseCallbackTest {
    /**
     * Response.Builder.build() requires a request, protocol, code and message, so all are set; the
     * text/plain body is the only part that differs between answers.
     */
    private static Response answer(String body) {
        return new Response.Builder()
                .request(new Request.Builder().url("https://www.keyboard-vendor.example/v1/packagename/b.keyboard").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("text/plain"), body)).build();
    }

    @Test
    public void aPackageAnswerPostsItsStoreNotificationAndTrueNone() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        ResponseCallback callback = new ResponseCallback(context);

        callback.onResponse(null, answer("TRUE"));
        assertNull(shadowOf(manager).getNotification(1));
        assertEquals(0, AppPreferences.getCheckObtainedNotifyTime());

        callback.onResponse(null, answer("com.example.other"));
        Notification notification = shadowOf(manager).getNotification(1);
        // getSavedIntent returns the Intent wrapped by the notification's PendingIntent.
        Intent store = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.other", store.getDataString());
        // The next check waits a day longer.
        assertEquals(1, AppPreferences.getCheckObtainedNotifyTime());
    }
}
