/*
 * Holds the one process-wide worker that Scheduler uses and tests queue latches on; immediate and
 * delayed tasks share its thread.
 */
package com.dorvalor.plugin.internal.util.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * One worker thread, so tasks run in the order they were given.
 */
public final class ThreadPool {
    private static final ThreadPool instance = new ThreadPool();

    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();

    public static ThreadPool getInstance() {
        return instance;
    }

    public void execute(Runnable r) {
        worker.execute(r);
    }

    public void executeDelayed(Runnable r, long delayMillis) {
        // A delayed task runs after the tasks due earlier, which tests rely on to wait for pending
        // work.
        worker.schedule(r, delayMillis, TimeUnit.MILLISECONDS);
    }
}
