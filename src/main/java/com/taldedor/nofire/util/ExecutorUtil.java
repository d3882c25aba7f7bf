/*
 * Hands out new thread pools; the shared instance holds no state, so every call builds a fresh
 * executor that the caller must shut down, since its core threads do not time out.
 */
package com.taldedor.nofire.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池工厂
 */
public class ExecutorUtil {
    private static final ExecutorUtil instance = new ExecutorUtil();

    public static ExecutorUtil getInstance() {
        return instance;
    }

    public ThreadPoolExecutor newSingleThreadExecutor() {
        // One thread and an unbounded queue run tasks one at a time in submission order.
        return new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }

    public ScheduledThreadPoolExecutor newScheduledThreadPool(int corePoolSize) {
        return new ScheduledThreadPoolExecutor(corePoolSize);
    }
}
