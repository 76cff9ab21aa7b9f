/*
 * Keeps at most one CountdownTimer per id in RUNNING and posts their ticks on the main-thread
 * HANDLER. start cancels any earlier timer for the same id, registers the new one and runs its
 * first tick at once.
 */
package com.weltetia.common.babel.common.utils.countdown;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

/**
 * 在主线程运行倒计时；同一 id 只运行一个，新的开始时停掉旧的
 */
public final class TimerUtils {

    static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final SparseArray<CountdownTimer> RUNNING = new SparseArray<>();

    private TimerUtils() {
    }

    public static void start(CountdownTimer timer) {
        cancel(RUNNING.get(timer.id));
        RUNNING.put(timer.id, timer);
        timer.run();
    }

    /** A null timer is ignored. */
    public static void cancel(CountdownTimer timer) {
        if (timer != null) {
            HANDLER.removeCallbacks(timer);
            // The entry is removed only if it is this very timer, so cancelling a timer that was
            // already replaced leaves its successor registered.
            if (RUNNING.get(timer.id) == timer) {
                RUNNING.remove(timer.id);
            }
        }
    }
}
