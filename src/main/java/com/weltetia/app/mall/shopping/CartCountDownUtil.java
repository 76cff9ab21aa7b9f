/*
 * Starts and tracks countdown timers by string key in one static map. startCountDown cancels any
 * timer already stored under the key and works out the time left from a duration and a start
 * timestamp. Then it either calls onFinish at once or starts a CartCountDownTimer and stores it
 * under the key. Listeners receive ticks and the finish through CountDownListener.
 */
package com.weltetia.app.mall.shopping;

import android.os.CountDownTimer;

import com.weltetia.corelib.utils.Log;

import java.util.HashMap;

public class CartCountDownUtil {
    private static HashMap<String, CountDownTimer> timers = new HashMap<>();

    public interface CountDownListener {
        void onFinish();

        void onTick(long[] jArr);
    }

    /**
     * duration and startTime are milliseconds measured against System.currentTimeMillis. interval
     * is passed to the timer both as its tick interval and as its updateIntervalRange.
     */
    public static void startCountDown(long duration, long startTime, long interval, String key, CountDownListener countDownListener) {
        if (timers.get(key) != null) {
            timers.get(key).cancel();
        }
        // Remaining time is duration minus the time elapsed since startTime. For example, duration =
        // 120000 with startTime five seconds ago gives 115000 ms.
        long remainingMillis = duration - (System.currentTimeMillis() - startTime);
        if (Log.D) {
            Log.d("CartCountDownUtil", " startCountDown --->  end : " + remainingMillis);
        }
        // When no time is left, no timer is created and the map entry for the key stays as it was.
        // With a null listener the method simply returns.
        if (remainingMillis <= 0) {
            if (countDownListener != null) {
                countDownListener.onFinish();
                return;
            }
            return;
        }
        CartCountDownTimer cartCountDownTimer = new CartCountDownTimer(remainingMillis, interval, duration, countDownListener, interval, startTime, key);
        cartCountDownTimer.start();
        timers.put(key, cartCountDownTimer);
    }

    /**
     * Returns the live static map, not a copy, so callers can cancel or remove timers through it.
     */
    public static HashMap<String, CountDownTimer> getTimers() {
        return timers;
    }
}
