/*
 * Moves the wheel one frame and reposts itself every 40 ms on the wheel's handler until speed
 * reaches zero. Before cancel it speeds up by 0.5 per frame to 16 and keeps rotateAngle within
 * 360; after 12 seconds without cancel it forces result 0 and cancels. Once cancelled, at full
 * speed and 2 seconds in, it fixes a per-frame slowdown that coasts about three more turns into
 * the result's sector, then on stopping resets speed and flags and reports the result.
 */
package com.weltetia.common.babel.view.view.lottery;

import com.weltetia.corelib.utils.Log;

import java.math.BigDecimal;
import java.util.Random;

class WheelAnimator implements Runnable {
    private final LotteryWheel wheel;

    WheelAnimator(LotteryWheel wheel) {
        this.wheel = wheel;
    }

    @Override
    public void run() {
        // 抽奖超时处理
        if (!wheel.cancelled && System.currentTimeMillis() - wheel.timeMillis > 12 * 1000) {
            wheel.result = 0;
            wheel.cancelled = true;
        }
        if (wheel.cancelled && wheel.mSpeed >= 16
                && System.currentTimeMillis() - wheel.timeMillis > 2 * 1000
                && wheel.targetAngle == 0) {
            final Random random = new Random();
            float stopAngle = 0;

            if (wheel.result > 0) {
                // Result 3 gives base 92 and a stop angle of 92 to 133, inside the 90 to 135
                // sector.
                final float base = (wheel.result - 1) * (float) 45 + 2;
                stopAngle = base + random.nextInt(44 - 2);// 停止角度
            }

            // 再转三圈后停在目标角度
            final float targetAngle = 1080.0F - stopAngle - wheel.rotateAngle;
            // Solving speed squared over twice the distance gives a negative step; with speed 16
            // and 1000 degrees left, -256 / 1984 is about -0.129 per frame.
            wheel.targetAngle = -wheel.mSpeed * wheel.mSpeed / (targetAngle * 2 - wheel.mSpeed);
        }
        wheel.rotateAngle += wheel.mSpeed;
        if (wheel.cancelled && wheel.targetAngle < 0) {
            if (wheel.mSpeed > 0) {
                wheel.mSpeed += wheel.targetAngle;
            }
            if (wheel.mSpeed < 0) {
                wheel.mSpeed = 0;
            }
        } else {
            if (wheel.mSpeed < 16) {
                wheel.mSpeed += 0.5;
            }

            if (wheel.rotateAngle > 360) {
                BigDecimal bigDecimal = new BigDecimal(wheel.rotateAngle % 360);
                wheel.rotateAngle = bigDecimal.floatValue();
            }
        }
        wheel.invalidate();
        // 停止
        if (wheel.mSpeed > 0) {
            wheel.handler.postDelayed(this, 40);
        } else {
            Log.v("LotteryWheel", "degree:   " + wheel.rotateAngle);
            wheel.targetAngle = 0;
            wheel.mSpeed = 5;
            wheel.cancelled = false;
            wheel.running = false;
            if (wheel.resultListener != null)
                wheel.resultListener.onPrizeResult(wheel.result);// 抽奖结果回调
        }
    }
}
