package com.weltetia.common.utils;

import com.weltetia.jdsdk.utils.MyCountdownTimer;

/**
 * 秒杀倒计时: counts down to a sale's start, or, once it has started, to its end, ticking once a second.
 * The listener gets each tick as hours, minutes and seconds (toHMS); "what" is 0 for the count to the start
 * and 1 for the count to the end.
 */
public class JDMiaoShaUtil {

    private static final long INTERVAL = 1000;

    private MyCountdownTimer countdownTimer;
    private CountDownListener listener;
    private int what;

    /**
     * startRemain and endRemain are the milliseconds left to the start and to the end (negative or 0 when
     * passed). Nothing runs when both have passed.
     */
    public synchronized void setCountdown(long startRemain, long endRemain, CountDownListener listener) {
        countdownCancel();
        this.listener = listener;
        long millis;
        if (startRemain > 0) {
            what = 0;
            millis = startRemain;
        } else if (endRemain > 0) {
            what = 1;
            millis = endRemain;
        } else {
            return;
        }
        countdownTimer = new MiaoShaCountDownTimer(this, millis, INTERVAL, what, listener, endRemain);
        countdownTimer.start();
    }

    /**
     * Counts again to an end remainMs away, for the listener of the last setCountdown.
     */
    public void resetTime(long remainMs) {
        setCountdown(-1, remainMs, listener);
    }

    public synchronized void countdownCancel() {
        if (countdownTimer != null) {
            countdownTimer.cancel(what);
            countdownTimer = null;
        }
    }

    public synchronized boolean isStop() {
        return countdownTimer == null;
    }

    /**
     * Splits milliseconds into {hours, minutes, seconds}; hours may pass 24. Negative input counts as 0.
     */
    public long[] toHMS(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        return new long[]{seconds / 3600, seconds % 3600 / 60, seconds % 60};
    }

    public interface CountDownListener {
        boolean finish(MyCountdownTimer timer, long millis, int what);

        void changed(MyCountdownTimer timer, long millis, long[] hms, int what);
    }
}
