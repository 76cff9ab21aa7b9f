package com.weltetia.common.babel.common.utils.countdown;

import android.os.SystemClock;

/**
 * 一个倒计时：从建立起数 millis 毫秒，由 TimerUtils 在主线程每秒回调剩余时间，到时回调结束
 */
public class CountdownTimer implements Runnable {

    public interface Callback {
        void onTick(long millisLeft);

        void onFinish();
    }

    final int id;
    private final long endAt;
    private final Callback callback;

    /**
     * @param id the countdown's owner (an auction's number): TimerUtils runs one countdown an id
     */
    public CountdownTimer(int id, long millis, Callback callback) {
        this.id = id;
        this.endAt = SystemClock.elapsedRealtime() + millis;
        this.callback = callback;
    }

    @Override
    public void run() {
        long left = endAt - SystemClock.elapsedRealtime();
        if (left <= 0) {
            TimerUtils.cancel(this);
            callback.onFinish();
        } else {
            callback.onTick(left);
            // the next tick falls on the next whole second left, or on the end
            TimerUtils.HANDLER.postDelayed(this, left % 1000 == 0 ? 1000 : left % 1000);
        }
    }
}
