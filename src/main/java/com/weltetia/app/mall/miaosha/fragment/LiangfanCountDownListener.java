/*
 * Countdown callback for MiaoShaLiangfanFragment that ignores ticks and switches to the expired
 * view once the timer ends.
 */
package com.weltetia.app.mall.miaosha.fragment;

import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

class LiangfanCountDownListener implements JDMiaoShaUtil.CountDownListener {
    final MiaoShaLiangfanFragment fragment;

    LiangfanCountDownListener(MiaoShaLiangfanFragment fragment) {
        this.fragment = fragment;
    }

    public void changed(MyCountdownTimer timer, long millisUntilFinished, long[] times, int id) {
    }

    /**
     * Each finish calls showExpiredView once and returns false whatever the state.
     */
    public boolean finish(MyCountdownTimer timer, long millis, int id) {
        this.fragment.showExpiredView();
        return false;
    }
}
