/*
 * Posted by CouponStatusResponseListener as soon as a response arrives, before it is parsed; it
 * sets the activity's cover view to View.GONE.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

final class HideProgressRunnable implements Runnable {
    final CouponStatusResponseListener responseListener;

    HideProgressRunnable(CouponStatusResponseListener couponStatusResponseListener) {
        this.responseListener = couponStatusResponseListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.responseListener.couponActivity.coverView.setVisibility(View.GONE);
    }
}
