/*
 * Countdown for the order detail screen. Each tick passes the remaining milliseconds to the
 * activity for display. On finish it cancels the activity's countDownTimer and posts the
 * activity's refreshOrderTask with a 3000 ms delay.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

final class OrderDetailCountdownTimer extends MyCountdownTimer {
    
    final OrderDetailActivity activity;

    OrderDetailCountdownTimer(OrderDetailActivity activity, long millisInFuture, long countDownInterval, int what) {
        super(millisInFuture, 1000L, 0);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished, int requestCode) {
        activity.showCountdownTime(millisUntilFinished);
    }

    @Override
    public final void onFinish(int requestCode) {
        if (Log.D) {
            Log.d("OrderDetailActivity_Degrade", "countDown onFinish.");
        }
        // Cancels with request code 0, the same code this class passes to its superclass
        // constructor.
        activity.countDownTimer.cancel(0);
        activity.post(activity.refreshOrderTask, 3000);
    }
}
