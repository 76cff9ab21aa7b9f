/*
 * Countdown callback for the fragment that ignores every tick and, when the timer finishes, hands
 * control to the fragment's static onCountdownFinish.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.app.mall.utils.CountdownTimer;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

/**
 * 倒计时回调
 */
final class CountdownFinishListener implements CountdownTimer.CountdownListener {
    final MiaoShaLiangfanFragment fragment;

    CountdownFinishListener(MiaoShaLiangfanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void changed(final MyCountdownTimer timer,
            final long tag, final long[] time, final int flag) {
    }

    @Override
    public final boolean finish(final MyCountdownTimer timer,
            final long tag, final int flag) {
        MiaoShaLiangfanFragment.onCountdownFinish(fragment);
        // False is returned on every finish, whatever the tag or flag.
        return false;
    }
}
