/*
 * Wraps one TimeCountdownTimer per instance behind synchronized methods. start cancels any
 * previous timer, picks the duration, and starts a new timer with the listener. cancel and
 * onCountdownFinished both set the stop flag, which isStop reports.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.jdsdk.utils.MyCountdownTimer;

/**
 * 列表行里的倒计时：start 传开始、结束距现在的毫秒数，未开始时倒数到开始，否则倒数到结束；
 * 每秒回调 changed(剩余毫秒, {时, 分, 秒})，到时回调 finish。一行一个，行复用时先 cancel。
 */
public class CountdownTimer {

    private TimeCountdownTimer timer;
    /**
     * True before the first start and after a cancel or onCountdownFinished.
     */
    private boolean stop = true;

    public interface CountdownListener {
        boolean finish(MyCountdownTimer timer, long millis, int what);

        void changed(MyCountdownTimer timer, long millisUntilFinished, long[] hms, int what);
    }

    public static long[] toHMS(long millis) {
        return CommonUtil.toHMS(millis);
    }

    public synchronized boolean isStop() {
        return stop;
    }

    public synchronized void start(long start, long end, CountdownListener listener) {
        // Cancelling first leaves at most one running timer per instance.
        cancel();
        // For example, start 30000 and end 90000 count 30000 ms, to the start; start 0 and end
        // 90000 count 90000 ms.
        long millis = start > 0 ? start : end;
        stop = false;
        timer = new TimeCountdownTimer(this, millis, 1000, 0, listener, millis);
        timer.start();
    }

    public synchronized void cancel() {
        if (timer != null) {
            // The timer reference is dropped, so a second cancel does nothing but set the flag.
            timer.cancel(0);
            timer = null;
        }
        stop = true;
    }

    synchronized void onCountdownFinished() {
        stop = true;
    }
}
