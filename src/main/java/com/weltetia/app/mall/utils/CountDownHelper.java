/*
 * Counts down to an end time on the main looper. start fixes the end time and ticks at once. Each
 * run reports the remaining milliseconds and reposts itself, until the time is up, when the
 * callback is cleared and onFinish fires once. The callback field is the running flag: stop and
 * finish both null it, which makes any later run return at once.
 */
package com.weltetia.app.mall.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 每秒一跳的倒计时：start 之后在主线程每秒回调一次剩余的毫秒数，到 0 时回调 onFinish；stop 停止。
 */
public class CountDownHelper implements Runnable {

    public interface Callback {
        void onTick(long millisLeft);

        void onFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long endTime;
    private Callback callback;

    /**
     * backmillis 为距绑定时已过去的时间（负数），forewardmillis 为余下的时间；余下的时间用完时
     * 按已过去的时间倒数到 0。
     */
    public void start(long backmillis, long forewardmillis, Callback callback) {
        // Stopping first keeps a previous countdown's posts from running beside the new one.
        stop();
        this.callback = callback;
        // For example, forewardmillis 5000 ends 5 s from now. forewardmillis 0 with backmillis
        // -3000 ends in 3 s. When both are non-positive the end is now, so onFinish fires
        // immediately.
        endTime = System.currentTimeMillis() + (forewardmillis > 0L ? forewardmillis : Math.max(0L, -backmillis));
        // The first tick or finish runs synchronously on the caller's thread.
        run();
    }

    public void stop() {
        handler.removeCallbacks(this);
        callback = null;
    }

    @Override
    public void run() {
        if (callback == null) {
            return;
        }
        long left = endTime - System.currentTimeMillis();
        if (left <= 0L) {
            Callback finished = callback;
            // Cleared before onFinish, so a start() made inside onFinish keeps its new callback
            // and the finish cannot repeat.
            callback = null;
            finished.onFinish();
        } else {
            callback.onTick(left);
            // Capping at the time left makes the last post land on the end. For example, 2500 left
            // ticks at 2500, 1500 and 500, then finishes.
            handler.postDelayed(this, Math.min(1000L, left));
        }
    }
}
