/*
 * Queues a config's ad-unit load on the shared single worker, so loads leave the caller's thread
 * and run in the order they were scheduled.
 */
package com.dorvalor.plugin.internal.util;

import com.dorvalor.plugin.config.ConfigData;
import com.dorvalor.plugin.core.SdkManager;
import com.dorvalor.plugin.internal.AdLoader;
import com.dorvalor.plugin.internal.util.thread.ThreadPool;

public final class Scheduler {
    private static final Scheduler instance = new Scheduler();

    public static Scheduler getInstance() {
        return instance;
    }

    /** Has AdLoader load the config's ad units, on the worker. */
    public void schedule(final ConfigData config) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The config and the SdkManager context are read only when the task runs on the
                // worker.
                AdLoader.getInstance(SdkManager.getInstance().getContext()).load(config, config.getAdUnits());
            }
        });
    }
}
