/*
 * Passes each countdown tick to the special time view's countdown text as the milliseconds left.
 */
package com.weltetia.common.babel.view.view.floor;

import com.weltetia.common.babel.common.utils.countdown.CountdownTimer;

/**
 * 限时活动进行中的倒计时：每秒显示剩余时间，到时显示零
 */
class CountdownCallback implements CountdownTimer.Callback {
    final SpecialTimeView specialTimeView;

    CountdownCallback(SpecialTimeView specialTimeView) {
        this.specialTimeView = specialTimeView;
    }

    @Override
    public void onTick(long millisLeft) {
        specialTimeView.updateCountdownText(millisLeft);
    }

    @Override
    public void onFinish() {
        // Zero is written on finish so the text ends at zero, whatever the last tick showed.
        specialTimeView.updateCountdownText(0);
    }
}
