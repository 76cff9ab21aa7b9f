/*
 * Adapts MyCountdownTimer to a CountdownTimer owner: each tick converts the remaining milliseconds
 * with CountdownTimer.toHMS and passes both to the listener. On finish it reports the total
 * duration and then tells the owner that the countdown is over.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.jdsdk.utils.MyCountdownTimer;

final class TimeCountdownTimer extends MyCountdownTimer {
    final CountdownTimer owner;
    final CountdownTimer.CountdownListener callback;
    final long totalMillis;

    TimeCountdownTimer(CountdownTimer owner, long callbackId, long countDownInterval, int errNo, CountdownTimer.CountdownListener callback, long totalMillis) {
        super(callbackId, 1000, errNo);
        this.owner = owner;
        this.callback = callback;
        this.totalMillis = totalMillis;
    }

    @Override
    public final void onTick(long leftMillis, int errno) {
        long[] HMS = CountdownTimer.toHMS(leftMillis);
        if (null != callback) {
            callback.changed(this, leftMillis, HMS, errno);
        }
    }

    @Override
    public void onFinish(int errno) {
        if (null != callback) {
            callback.finish(this, totalMillis, errno);
        }
        // The owner is notified even when no listener was given.
        this.owner.onCountdownFinished();
    }

}
