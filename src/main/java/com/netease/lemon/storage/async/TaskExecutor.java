/*
 * Runs FetchThread instances as plain Runnables on a shared thread pool sized from the CPU count,
 * so their own start() is not used. For example, 4 CPUs give 5 core threads and at most 9 threads.
 * shutdown stops the current pool and at once builds a new one on the same queue.
 */
package com.netease.lemon.storage.async;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    private static final int corePoolSize = cpuCount + 1;
    private static final int maxPoolSize = cpuCount * 2 + 1;
    private static ExecutorService executor;
    /**
     * Bounded at 128 tasks: threads above the core size start only once this queue is full, and
     * execute throws RejectedExecutionException when it is full and all threads are busy.
     */
    private static final BlockingQueue<Runnable> taskQueue =
            new LinkedBlockingQueue<Runnable>(128);
    static {
        //init
        createExecutor();
    }

    private static void createExecutor() {
        executor =  new ThreadPoolExecutor(
                corePoolSize, maxPoolSize,
                1, TimeUnit.SECONDS,
                taskQueue);
    }

    public static void execute(FetchThread<?> r) {
        executor.execute(r);
    }

    public static void shutdown() {
        // shutdownNow interrupts running tasks and drains the queued ones, so the new executor
        // starts on an empty shared queue.
        executor.shutdownNow();
        createExecutor();
    }

}
