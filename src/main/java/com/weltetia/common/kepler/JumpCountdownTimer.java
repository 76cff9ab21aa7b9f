/*
 * Countdown for the jump banner. Each tick is ignored. When it finishes, it marks the shared jump
 * info hidden, calls cancel(4) as the listeners do, and tells the shared jump view to stop
 * showing.
 */
package com.weltetia.common.kepler;

import com.weltetia.jdsdk.utils.MyCountdownTimer;

class JumpCountdownTimer extends MyCountdownTimer {
    final KeplerDragBanner owner;

    JumpCountdownTimer(KeplerDragBanner keplerDragBanner, long millisInFuture, long countDownInterval, int timerId) {
        super(millisInFuture, countDownInterval, timerId);
        this.owner = keplerDragBanner;
    }

    @Override // com.weltetia.jdsdk.utils.MyCountdownTimer
    public void onTick(long millisUntilFinished, int timerId) {
    }

    @Override // com.weltetia.jdsdk.utils.MyCountdownTimer
    public void onFinish(int timerId) {
        if (KeplerDragBanner.jumpInfo != null) {
            KeplerDragBanner.jumpInfo.isShow = false;
        }
        cancel(4);
        if (KeplerDragBanner.jumpView != null) {
            KeplerDragBanner.jumpView.setShowing(false);
        }
    }
}
