package com.weltetia.app.mall.shopping;

import android.os.CountDownTimer;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;

/**
 * Reports each tick to the listener. When index 0 of the tick array reaches zero on a 60000 ms
 * interval, it hands over to a 1000 ms timer.
 */
final class CartCountDownTimer extends CountDownTimer {
    final long endTime;
    final CartCountDownUtil.CountDownListener listener;
    final long updateIntervalRange;
    final long startTime;
    final String key;

    /**
     * millisInFuture and countDownInterval are the remaining time and tick interval for
     * CountDownTimer. endTime and startTime keep the original duration and start time, so a
     * restart can recompute the remaining time from the clock.
     */
    CartCountDownTimer(long millisInFuture, long countDownInterval, long endTime, CartCountDownUtil.CountDownListener countDownListener, long updateIntervalRange, long startTime, String key) {
        super(millisInFuture, countDownInterval);
        this.endTime = endTime;
        this.listener = countDownListener;
        this.updateIntervalRange = updateIntervalRange;
        this.startTime = startTime;
        this.key = key;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        // The split comes from CommonUtil.toHMS, and index 0 is the part checked below.
        long[] hms = CommonUtil.toHMS(millisUntilFinished);
        if (Log.D) {
            Log.d("CartCountDownUtil", " onTick --->  getcurrenttime : " + System.currentTimeMillis());
            Log.d("CartCountDownUtil", " onTick --->  hms[0] : " + hms[0]);
            Log.d("CartCountDownUtil", " onTick --->  endRemainTime : " + this.endTime);
        }
        if (this.listener != null) {
            this.listener.onTick(hms);
        }
        // Switch from a one-minute to a one-second interval once the hour part reaches zero
        if (hms[0] != 0 || this.updateIntervalRange != 60000) {
            return;
        }
        // startCountDown cancels this timer through its key and replaces it. The new interval is
        // 1000, so this branch runs at most once per chain.
        CartCountDownUtil.startCountDown(this.endTime, this.startTime, 1000L, this.key, this.listener);
        cancel();
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        if (Log.D) {
            Log.d("CartCountDownUtil", " onFinish --->  interval : " + this.updateIntervalRange);
        }
        // With no listener, the timer ends silently.
        if (this.listener != null) {
            this.listener.onFinish();
        }
    }
}
