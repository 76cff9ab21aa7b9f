package com.weltetia.common.utils;

import com.weltetia.jdsdk.utils.MyCountdownTimer;

/**
 * Countdown that forwards each tick to the listener as hours, minutes and seconds from toHMS.
 */
class MiaoShaCountDownTimer extends MyCountdownTimer {
    final JDMiaoShaUtil.CountDownListener listener;
    final JDMiaoShaUtil util;
    final long endTime;

    MiaoShaCountDownTimer(JDMiaoShaUtil util, long j, long j2, int i, JDMiaoShaUtil.CountDownListener countDownListener, long j3) {
        super(j, j2, i);
        this.util = util;
        this.listener = countDownListener;
        this.endTime = j3;
    }

    @Override
    public void onTick(long j, int i) {
        long[] hms = this.util.toHMS(j);
        JDMiaoShaUtil.CountDownListener countDownListener = this.listener;
        if (countDownListener != null) {
            countDownListener.changed(this, j, hms, i);
        }
    }

    @Override
    public void onFinish(int i) {
        JDMiaoShaUtil.CountDownListener countDownListener = this.listener;
        if (countDownListener != null) {
            // On finish, the listener gets endTime rather than the remaining time. countdownCancel
            // runs even when there is no listener.
            countDownListener.finish(this, this.endTime, i);
        }
        this.util.countdownCancel();
    }
}
