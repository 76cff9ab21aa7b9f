/*
 * Countdown callback for MiaoShaBrandFragment that ignores ticks and reloads the brand data once
 * the timer finishes.
 */
package com.weltetia.app.mall.miaosha.fragment;

import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

class BrandCountDownListener implements JDMiaoShaUtil.CountDownListener {
    final MiaoShaBrandFragment fragment;

    BrandCountDownListener(MiaoShaBrandFragment fragment) {
        this.fragment = fragment;
    }

    public void changed(MyCountdownTimer timer, long millisUntilFinished, long[] times, int id) {
    }

    /**
     * Each finished countdown triggers one refreshData call on the owning fragment, and false is
     * returned whatever the state.
     */
    public boolean finish(MyCountdownTimer timer, long millis, int id) {
        this.fragment.refreshData();
        return false;
    }
}
