/*
 * Countdown timer that passes each tick to a listener, with the remaining time split by the util's
 * toHMS. On finish it passes the end time given at construction and then calls countdownCancel on
 * the util. The what value from the base timer is passed through to both listener calls.
 */
package com.weltetia.common.utils;

import com.weltetia.jdsdk.utils.MyCountdownTimer;

class MiaoShaCountDownTimer extends MyCountdownTimer {
    final JDMiaoShaUtil.CountDownListener listener;
    final JDMiaoShaUtil util;
    final long endTime;

    MiaoShaCountDownTimer(JDMiaoShaUtil util, long millisInFuture, long countDownInterval, int what, JDMiaoShaUtil.CountDownListener countDownListener, long endTime) {
        super(millisInFuture, countDownInterval, what);
        this.util = util;
        this.listener = countDownListener;
        this.endTime = endTime;
    }

    @Override
    public void onTick(long millisUntilFinished, int what) {
        long[] hms = this.util.toHMS(millisUntilFinished);
        JDMiaoShaUtil.CountDownListener countDownListener = this.listener;
        if (countDownListener != null) {
            countDownListener.changed(this, millisUntilFinished, hms, what);
        }
    }

    @Override
    public void onFinish(int what) {
        JDMiaoShaUtil.CountDownListener countDownListener = this.listener;
        if (countDownListener != null) {
            countDownListener.finish(this, this.endTime, what);
        }
        // countdownCancel runs even when no listener is set.
        this.util.countdownCancel();
    }
}
