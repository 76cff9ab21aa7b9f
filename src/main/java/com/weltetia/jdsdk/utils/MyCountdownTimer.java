/*
 * Counts down by posting one main-looper Handler message at a time, each tagged with the timer's
 * what. start fixes an elapsed-realtime end point and sends the first message. handleMessage
 * computes the time left from that end point and either ticks and schedules the next message, or
 * finishes. cancel drops queued messages and sets a flag that handleMessage checks. All state is
 * read and written under the timer's own lock.
 */
package com.weltetia.jdsdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * 倒计时：每 countDownInterval 毫秒回调一次 onTick(剩余毫秒, what)，到时回调 onFinish(what)。
 * Callbacks run on the main thread; "what" tells several timers of one listener apart, and
 * cancel(what) stops the timer started with it.
 */
public abstract class MyCountdownTimer {
    private long millisInFuture;
    private long countDownInterval;
    private int what;
    private long stopTimeInFuture;
    private boolean cancelled;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (MyCountdownTimer.this) {
                // Messages whose what no longer matches the current one, such as those left from
                // before a reset, are dropped.
                if (cancelled || msg.what != what) {
                    return;
                }
                long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish(what);
                } else if (millisLeft < countDownInterval) {
                    sendMessageDelayed(obtainMessage(what), millisLeft);
                } else {
                    long tickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft, what);
                    long delay = tickStart + countDownInterval - SystemClock.elapsedRealtime();
                    // If onTick took longer than an interval, whole intervals are skipped. A 2500
                    // ms onTick with a 1000 ms interval gives delay -1500, which is raised to 500.
                    while (delay < 0) {
                        delay += countDownInterval;
                    }
                    sendMessageDelayed(obtainMessage(what), delay);
                }
            }
        }
    };

    public MyCountdownTimer(long millisInFuture, long countDownInterval, int what) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.what = what;
    }

    public abstract void onTick(long millisUntilFinished, int what);

    public abstract void onFinish(int what);

    public synchronized MyCountdownTimer start() {
        cancelled = false;
        // A length of zero or less calls onFinish at once on the calling thread, not through the
        // handler.
        if (millisInFuture <= 0) {
            onFinish(what);
            return this;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(what));
        return this;
    }

    public synchronized void cancel(int what) {
        if (what == this.what) {
            cancelled = true;
            handler.removeMessages(what);
        }
    }

    /**
     * Stops the running count and starts again with the new length, interval and what.
     */
    public synchronized void reset(long millisInFuture, long countDownInterval, int what) {
        cancel(this.what);
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.what = what;
        start();
    }
}
