/*
 * Runs submitted tasks one at a time, in submission order, on a background thread. The thread is
 * started on demand and exits once the queue is empty, and a later execute starts a fresh one.
 */
package com.weltetia.app.mall.aura.internal;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 任务执行器
 */
public final class SerialTaskExecutor implements Runnable {

    private Queue<Runnable> taskQueue;
    /**
     * Guarded by this object's monitor; it is true while a worker thread is draining the queue.
     */
    private boolean mIsRunning = false;
    private String threadName;

    /**
     * 构建一个默认的队列线程池
     *
     * @param threadName 线程名称
     */
    public SerialTaskExecutor(String threadName) {
        this.threadName = threadName;
    }

    public final synchronized void execute(Runnable runnable) {
        if (taskQueue == null) {
            taskQueue = new ConcurrentLinkedQueue<>();
        }
        taskQueue.add(runnable);
        if (!mIsRunning) {
            mIsRunning = true;
            new Thread(this).start();
        }
    }

    @Override
    public final void run() {
        while (true) {
            Runnable runnable = null;
            synchronized (this) {
                if (taskQueue != null) {
                    runnable = taskQueue.poll();
                }

                // The poll and the flag reset share the lock that execute holds. A task added just
                // as the queue empties is therefore either polled here, or sees the flag false and
                // starts a new thread.
                if (runnable == null) {
                    mIsRunning = false;
                    break;
                }
            }

            try {
                runnable.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
