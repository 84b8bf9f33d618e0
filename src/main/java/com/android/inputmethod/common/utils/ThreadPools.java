/*
 * Holds three lazily created, process-wide executors for network, image and single-threaded work,
 * all reached through one singleton. Each is a ManagedExecutor that wraps a ThreadPoolExecutor and
 * builds a fresh one when a task arrives after the current one has been shut down. The getters use
 * double-checked locking on the class object so each executor is made once.
 */
package com.android.inputmethod.common.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {
    private static final class SingletonHolder {
        /**
         * Created when getInstance first touches this holder class; class initialization makes
         * that creation happen once across threads.
         */
        public static ThreadPools INSTANCE = new ThreadPools();
    }

    /** Returns an instance. */
    public static ThreadPools getInstance() {
        return SingletonHolder.INSTANCE;
    }


    public static final class ManagedExecutor {
        public ThreadPoolExecutor executor;

        // Values for the executor.
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveMillis;


        private ManagedExecutor(int corePoolSize, int maxPoolSize) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveMillis = 5L;
            recreateExecutor();
        }

        public final synchronized void execute(Runnable runnable) {
            if (runnable == null) {
                return;
            } else if (executor.isShutdown() || executor.isTerminated() || executor.isTerminating()) {
                recreateExecutor();
            }
            executor.execute(runnable);
        }

        public final synchronized void recreateExecutor() {
            // Tasks beyond the busy core threads wait in the unbounded queue, because
            // ThreadPoolExecutor starts threads above corePoolSize only when the queue refuses a
            // task; the 5 ms keep-alive affects only such extra threads.
            executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveMillis, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(),
                    new ThreadPoolExecutor.AbortPolicy());
        }
    } // ending class


    /**
     * volatile lets the unlocked first null check see a fully built executor published by another
     * thread.
     */
    private volatile ManagedExecutor networkExecutor;
    private volatile ManagedExecutor imageExecutor;
    private volatile ManagedExecutor singleExecutor;


    /** Get/initialize this when needed. */
    public final ManagedExecutor getNetworkExecutor() {
        if (networkExecutor == null) {
            synchronized (ThreadPools.class) {
                if (networkExecutor == null) {
                    // 2 core threads, max 3 threads.
                    networkExecutor = new ManagedExecutor(2, 3);
                }
            }
        }
        return networkExecutor;
    }

    /** Get/initialize this when needed. */
    public final ManagedExecutor getImageExecutor() {
        if (imageExecutor == null) {
            synchronized (ThreadPools.class) {
                if (imageExecutor == null) {
                    // 2 core threads, max 3 threads.
                    imageExecutor = new ManagedExecutor(2, 3);
                }
            }
        }
        return imageExecutor;
    }

    /** Get/initialize this when needed. */
    public final ManagedExecutor getSingleExecutor() {
        if (singleExecutor == null) {
            synchronized (ThreadPools.class) {
                if (singleExecutor == null) {
                    // 1 core thread, max 1 thread.
                    singleExecutor = new ManagedExecutor(1, 1);
                }
            }
        }
        return singleExecutor;
    }


    private ThreadPools() {
    }
} // ending class
