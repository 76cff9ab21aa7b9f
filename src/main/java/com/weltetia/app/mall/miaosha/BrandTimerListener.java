/*
 * Countdown listener for the brand fragment that ignores per-tick updates. When the countdown
 * finishes, it asks the fragment to refreshData, and none of the callback arguments are used.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.app.mall.utils.CountdownUtil;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

/**
 * 品牌汇时间监听器
 */
final class BrandTimerListener implements CountdownUtil.CountdownListener {
    final MiaoShaBrandFragment fragment;

    BrandTimerListener(MiaoShaBrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean finish(MyCountdownTimer timer, long t, int which) {
        fragment.refreshData();
        return false;
    }

    @Override
    public final void changed(MyCountdownTimer timer, long t, long[] times, int which) {
        // 空实现
    }
}
