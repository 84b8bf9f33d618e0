/*
 * Drives the memory boost flow end to end under Robolectric. A shadowed ActivityManager reports
 * four running processes with set memory sizes, and the scan screen lists and totals them. The
 * test then unchecks one row and presses the boost button, and the result screen shows what was
 * freed. The shadow's static fields both take the memory figures in and record which packages were
 * stopped, so they outlive a single test and must be cleared or overwritten before use. A second
 * test starts the result screen straight from an intent to check the floor on the shown
 * percentage.
 */
package com.android.inputmethod.common.setting.clean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Debug;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import b.keyboard.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoostFlowTest.MemoryShadowActivityManager.class)
public class BoostFlowTest {
    /**
     * Bytes in a mebibyte. ActivityManager.MemoryInfo.totalMem is in bytes, so 4000 * MB is 4000
     * MB of device memory.
     */
    private static final long MB = 1024 * 1024;

    /** The host's ActivityManager shadow, with each process's memory and every package stopped. */
    @Implements(ActivityManager.class)
    public static class MemoryShadowActivityManager extends ShadowActivityManager {
        /**
         * Proportional set size in kilobytes for each pid, filled by process(). It is static, so
         * it outlives one test, and a pid reused by a later test is overwritten.
         */
        static final Map<Integer, Integer> pssKbByPid = new HashMap<>();
        /**
         * Package names in the order that killBackgroundProcesses was called. It is static, so
         * each test must clear it before asserting on it.
         */
        static final List<String> killedPackages = new ArrayList<>();

        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                // Every pid asked for must first be registered by process(): a missing key gives
                // null, and unboxing that into the int field throws. The whole figure goes into
                // otherPss, in kilobytes.
                infos[i].otherPss = pssKbByPid.get(pids[i]);
            }
            return infos;
        }

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            killedPackages.add(packageName);
        }
    }

    /**
     * Builds a running-process record for one package and registers its memory in the kilobytes
     * that the shadow reports, so 300 MB becomes 307200 KB.
     */
    private static ActivityManager.RunningAppProcessInfo process(String name, int pid, String packageName, int megabytes) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(name, pid, new String[]{packageName});
        MemoryShadowActivityManager.pssKbByPid.put(pid, megabytes * 1024);
        return info;
    }

    /**
     * Runs main-looper tasks posted up to millis ahead and moves the shadowed clock, so the
     * screens' delayed steps run as if that time had passed.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void boostStopsCheckedPackagesAndShowsWhatWasFreed() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        MemoryShadowActivityManager shadow = Shadow.extract(activityManager);
        // Clears stops recorded by any earlier test, since the list is static.
        MemoryShadowActivityManager.killedPackages.clear();
        // Two processes share the name com.example.small:sync (pids 11 and 14), and the screen
        // must show them as one row.
        shadow.setProcesses(Arrays.asList(
                process("com.example.small:sync", 11, "com.example.small", 100),
                process("com.example.big", 12, "com.example.big", 300),
                process("com.example.mid:remote", 13, "com.example.mid", 200),
                process("com.example.small:sync", 14, "com.example.small", 50)));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = 4000 * MB;
        shadow.setMemoryInfo(memoryInfo);

        BoostScanActivity scan = Robolectric.buildActivity(BoostScanActivity.class).setup().get();
        // Lets the timed scan finish before the list is read.
        idle(7000);
        RecyclerView list = (RecyclerView) scan.findViewById(R.id.boost_list);
        assertEquals(3, list.getChildCount());
        String[] names = new String[3];
        for (int i = 0; i < 3; i++) {
            names[i] = ((TextView) list.getChildAt(i).findViewById(R.id.boost_process_name)).getText().toString();
        }
        // Rows are sorted by size, largest first: 300, then 200, then the sync process.
        assertEquals(Arrays.asList("com.example.big", "com.example.mid:remote", "com.example.small:sync"), Arrays.asList(names));
        // The total of 600 is 300 + 200 + 100: the merged sync row counts only the 100 MB of pid
        // 11, not the 50 MB of pid 14.
        assertEquals("600", ((TextView) scan.findViewById(R.id.boost_size)).getText().toString());

        // Unchecking the 200 MB row drops the total to 400.
        list.getChildAt(1).findViewById(R.id.boost_process_check).performClick();
        assertEquals("400", ((TextView) scan.findViewById(R.id.boost_size)).getText().toString());
        View button = scan.findViewById(R.id.boost_button);
        long now = SystemClock.uptimeMillis();
        // A press and a release 50 ms later also reach any touch listener on the button, which
        // performClick would not.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        idle(2000);

        // Only the checked packages are stopped, in list order. The sync process is stopped by its
        // package name, not its process name.
        assertEquals(Arrays.asList("com.example.big", "com.example.small"), MemoryShadowActivityManager.killedPackages);
        // The stopped rows leave the list, and only the unchecked one remains.
        assertEquals(1, list.getAdapter().getItemCount());
        Intent result = shadowOf(scan).getNextStartedActivity();
        assertEquals(BoostResultActivity.class.getName(), result.getComponent().getClassName());
        BoostResultActivity resultActivity = Robolectric.buildActivity(BoostResultActivity.class, result).setup().get();
        idle(10000);
        assertEquals(View.VISIBLE, resultActivity.findViewById(R.id.wd).getVisibility());
        // Freeing 400 MB out of a totalMem of 4000 MB gives the 10% shown on the next line.
        assertEquals("Freed 400MB", ((TextView) resultActivity.findViewById(R.id.a2u)).getText().toString());
        assertEquals("Faster by 10%", ((TextView) resultActivity.findViewById(R.id.a2r)).getText().toString());
    }

    @Test
    public void smallBoostShowsAtLeastFivePercent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoostResultActivity.class);
        intent.putExtra("releasedMemory", 20);
        intent.putExtra("releasedPercent", 2);
        BoostResultActivity resultActivity = Robolectric.buildActivity(BoostResultActivity.class, intent).create().get();
        // A released share of 2% is raised to the 5% floor.
        assertEquals("Faster by 5%", ((TextView) resultActivity.findViewById(R.id.a2r)).getText().toString());
    }
}
