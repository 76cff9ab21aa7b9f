/*
 * Posted by CouponStatusResponseListener when the request fails; it sets the activity's cover view
 * to View.GONE, so the cover is no longer shown or laid out.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

final class ErrorHideRunnable implements Runnable {
    final CouponStatusResponseListener responseListener;

    ErrorHideRunnable(CouponStatusResponseListener couponStatusResponseListener) {
        this.responseListener = couponStatusResponseListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.responseListener.couponActivity.coverView.setVisibility(View.GONE);
    }
}
