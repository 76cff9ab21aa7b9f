package com.weltetia.app.mall.shopping;

import android.os.CountDownTimer;

import com.weltetia.corelib.utils.Log;

import java.util.HashMap;

public class CartCountDownUtil {
    /**
     * One timer per key, shared across all callers because the map is static.
     */
    private static HashMap<String, CountDownTimer> timers = new HashMap<>();

    public interface CountDownListener {
        void onFinish();

        void onTick(long[] jArr);
    }

    public static void startCountDown(long j, long j2, long j3, String str, CountDownListener countDownListener) {
        // Starting again with the same key cancels the running timer first.
        if (timers.get(str) != null) {
            timers.get(str).cancel();
        }
        // Remaining time is j minus the time elapsed since j2. For example, j = 120000 with j2
        // five seconds ago gives 115000 ms.
        long currentTimeMillis = j - (System.currentTimeMillis() - j2);
        if (Log.D) {
            Log.d("CartCountDownUtil", " startCountDown --->  end : " + currentTimeMillis);
        }
        // If the time has already run out, onFinish fires at once and no new timer is stored. A
        // cancelled timer under this key stays in the map.
        if (currentTimeMillis <= 0) {
            if (countDownListener != null) {
                countDownListener.onFinish();
                return;
            }
            return;
        }
        CartCountDownTimer cartCountDownTimer = new CartCountDownTimer(currentTimeMillis, j3, j, countDownListener, j3, j2, str);
        cartCountDownTimer.start();
        timers.put(str, cartCountDownTimer);
    }

    public static HashMap<String, CountDownTimer> getTimers() {
        return timers;
    }
}
