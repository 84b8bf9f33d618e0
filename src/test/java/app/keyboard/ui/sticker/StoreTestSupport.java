package app.keyboard.ui.sticker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.android.inputmethod.common.service.DownloadService;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubserver.ContentServer;

/**
 * What the store tests share: the content-server stand-in, FileDownloader's service bound as the
 * system would bind it, waiting on the main looper for work that other threads hand to it, and a
 * finger's tap for views that listen to touches.
 */
public final class StoreTestSupport {
    private static ServiceController<DownloadService> downloadService;
    private static int startId;
    private static boolean fileDownloaderBound;

    private StoreTestSupport() {
    }

    public static ContentServer server() throws Exception {
        return ContentServer.start();
    }

    /**
     * Robolectric binds no service on its own: hand FileDownloader its service's binder. Here the
     * service shares the app's process, so one MessageSnapshotFlow serves both sides, and making
     * the service points it at the service's side: point it back at the app's side (as the
     * library does once per process).
     */
    public static void bindFileDownloader() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        Class<?> service = FileDownloadService.SeparateProcessService.class;
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent()));
        Constructor<?> gate = Class.forName("com.liulishuo.filedownloader.MessageSnapshotGate").getDeclaredConstructor();
        gate.setAccessible(true);
        MessageSnapshotFlow.getImpl().setReceiver((MessageSnapshotFlow.MessageReceiver) gate.newInstance());
        fileDownloaderBound = true;
    }

    /**
     * What outlives a test in the libraries' statics: FileDownloader's binding, Glide, the
     * FileProvider's roots in the test's folders, and the default EventBus with the test's
     * screens still registered; and ClickUtils' last click, whose time on this test's clock would
     * drop the clicks of the next test, whose clock starts again.
     */
    public static void tearDown() throws ReflectiveOperationException {
        if (fileDownloaderBound) {
            com.liulishuo.filedownloader.FileDownloader.getImpl().unBindService();
            fileDownloaderBound = false;
        }
        com.bumptech.glide.Glide.tearDown();
        org.robolectric.util.ReflectionHelpers.setStaticField(android.support.v4.content.FileProvider.class, "sCache",
                new java.util.HashMap<>());
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.android.inputmethod.common.utils.ClickUtils.class, "lastClickTime", 0L);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.android.inputmethod.common.utils.ClickUtils.class, "lastId", 0);
    }

    /**
     * Plays the system's part for DownloadService: the intents that the screens started go to one
     * running service, in order.
     */
    public static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (DownloadService.class.getName().equals(intent.getComponent().getClassName())) {
                if (downloadService == null || downloadService.get().getApplication() != app) {
                    downloadService = Robolectric.buildService(DownloadService.class).create();
                }
                downloadService.withIntent(intent).startCommand(0, ++startId);
            }
        }
    }

    /** The last of the activity's fragments of the type that matches, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, Predicate<T> matches) {
        T found = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && matches.test(type.cast(fragment))) {
                found = type.cast(fragment);
            }
        }
        return found;
    }

    /** A finger down and up on the view. */
    public static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Runs the main looper (its clock too) until the condition holds, for 20 s at most. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return true;
    }
}
