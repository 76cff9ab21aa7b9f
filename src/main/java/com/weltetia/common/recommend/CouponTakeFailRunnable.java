/*
 * Runs a coupon-take failure notice: it reads the failure text from the listener's activity and
 * shows it as a centered toast, skipping the toast if the lookup returns null.
 */
package com.weltetia.common.recommend;

import com.weltetia.common.R;
import com.weltetia.jdsdk.widget.ToastUtils;

final class CouponTakeFailRunnable implements Runnable {
    private final CouponTakeListener listener;

    CouponTakeFailRunnable(CouponTakeListener couponTakeListener) {
        this.listener = couponTakeListener;
    }

    @Override
    public final void run() {
        String failTips = this.listener.activity.getString(R.string.coupon_take_failed);
        if (failTips != null) {
            ToastUtils.showToastInCenter(this.listener.activity.getApplicationContext(), (byte) 1, failTips, 0);
        }
    }
}
