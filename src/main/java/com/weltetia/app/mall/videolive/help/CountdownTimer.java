/*
 * Repeats a task on the main looper: start() schedules the first run one interval out, and each
 * run schedules the next.
 */
package com.weltetia.app.mall.videolive.help;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs its task on the main thread every interval from start() until stop().
 */
class CountdownTimer implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task;
    private final long interval;

    CountdownTimer(Runnable task, long interval) {
        this.task = task;
        this.interval = interval;
    }

    void start() {
        // Clearing first keeps a second start() from running two chains at once.
        handler.removeCallbacks(this);
        handler.postDelayed(this, interval);
    }

    void stop() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        task.run();
        // Rescheduling after the task means each gap is counted from the end of a run.
        handler.postDelayed(this, interval);
    }
}
