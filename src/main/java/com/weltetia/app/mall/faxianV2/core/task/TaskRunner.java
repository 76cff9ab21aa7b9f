/*
 * Runs a task either on the main looper or on one shared background thread; followTabActive is a
 * static flag that any thread can read.
 */
package com.weltetia.app.mall.faxianV2.core.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 发现页的任务投递：MAIN 在主线程执行，其余在后台线程执行；followTabActive 记录发现页页签栏是否在用
 */
public class TaskRunner {
    public static final int BACKGROUND = 0;
    public static final int MAIN = 1;

    /** 页签栏可见期间为 true */
    public static volatile boolean followTabActive;

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so background tasks run one at a time in the order they were posted.
     */
    private static final ExecutorService BACKGROUND_EXECUTOR = Executors.newSingleThreadExecutor();

    public static void post(int thread, Runnable task) {
        // Any value other than MAIN, not only BACKGROUND, goes to the background thread.
        if (thread == MAIN) {
            MAIN_HANDLER.post(task);
        } else {
            BACKGROUND_EXECUTOR.execute(task);
        }
    }
}
