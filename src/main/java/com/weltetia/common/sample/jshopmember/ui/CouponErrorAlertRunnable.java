/*
 * Shows an alert on the coupon callback's activity for a failed coupon request; the callback's
 * error handler posts it to run later.
 */
package com.weltetia.common.sample.jshopmember.ui;

import android.text.TextUtils;

import com.weltetia.jdsdk.network.toolbox.HttpError;

/**
 * 错误提示
 */
class CouponErrorAlertRunnable implements Runnable {
    final CouponRequestCallback callback;
    final HttpError error;

    CouponErrorAlertRunnable(CouponRequestCallback callback, HttpError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        String msg = error.getMessage();
        // A null or empty error message falls back to a fixed failure text, so the alert is never
        // blank.
        if (TextUtils.isEmpty(msg)) {
            msg = "兑换失败~";
        }
        JshopMemberHeaderView.showAlert(callback.activity, msg);
    }
}
