/*
 * Process-wide singleton thread that runs its own Android Looper and accepts Runnables posted from
 * other threads. run() prepares the looper, publishes the Handler under handlerLock and wakes a
 * post() caller waiting for it, then installs an IdleNotifier and loops. post() blocks until that
 * Handler exists, and waitForIdle() blocks the caller until the queue drains after its own marker
 * task. The priority methods save and restore the singleton's thread priority.
 */
package com.weltetia.app.mall.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import java.util.concurrent.atomic.AtomicBoolean;

public class LooperThread extends Thread {

    private volatile static LooperThread instance = null;

    /**
     * Creates the singleton lazily under the class lock but does not start it, so post() can only
     * return once start() has been called.
     */
    public static synchronized LooperThread getInstance() {
        if (instance == null)
            instance = new LooperThread();
        return instance;
    }


    private Handler mHandler;
    private final Object handlerLock = new Object();
    final Object idleLock = new Object();
    private int savedPriority = Thread.NORM_PRIORITY;
    private final AtomicBoolean started = new AtomicBoolean(false);


    public void run() {
        // Only the first run() call sets up and enters the loop; later calls return at once.
        if (!started.getAndSet(true)) {
            Looper.prepare();
            synchronized (handlerLock) {
                mHandler = new Handler();
                // Wakes a post() caller that found mHandler still null.
                handlerLock.notify();
            }
            Looper.myQueue().addIdleHandler(new IdleNotifier(this));
            // loop() keeps this thread busy dispatching messages for as long as the looper runs.
            Looper.loop();
        }
    }

    public void post(Runnable task) {
        synchronized (handlerLock) {
            if (mHandler == null) {
                try {
                    handlerLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Handler.post queues tasks in FIFO order, so tasks run on this thread in the order
            // they were posted.
            mHandler.post(task);
        }
    }

    /**
     * 阻塞调用者的线程，直到该线程的消息队列空闲。
     */
    public void waitForIdle() {
        // Returns after the queue next goes idle once this call's own task has run.
        final boolean[] idle = {false};
        post(new Runnable() {
            public void run() {
                // The idle handler is registered from inside the posted task, so idle detection
                // starts only after that task runs; returning false removes it after one use.
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    public boolean queueIdle() {
                        synchronized (idleLock) {
                            idle[0] = true;
                            idleLock.notifyAll();
                        }
                        return false;
                    }
                });
            }
        });
        synchronized (idleLock) {
            try {
                // The loop keeps waiting through wakeups from IdleNotifier's notify, which also
                // uses idleLock, until idle[0] is set.
                while (!idle[0])
                    idleLock.wait();
            } catch (InterruptedException e) {
                // On interrupt the wait ends early and the method returns even if the queue has
                // not gone idle.
                e.printStackTrace();
            }
        }
    }

    public void setThreadPriority(int tPriority) {
        // Saves the current priority for restorePriority(); a second call before restoring
        // overwrites the saved value.
        savedPriority = this.getInstance().getPriority();
        this.getInstance().setPriority(tPriority);

    }


    public void restorePriority() {
        this.getInstance().setPriority(savedPriority);
    }

}
