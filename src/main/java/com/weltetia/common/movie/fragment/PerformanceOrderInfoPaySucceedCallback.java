/*
 * After a successful payment, re-enables the fragment's morePerformanceText control and triggers
 * back navigation on mContext, which must be an Activity or the cast throws ClassCastException.
 */
package com.weltetia.common.movie.fragment;

import android.app.Activity;

import com.weltetia.common.utils.pay.PaySuccessCallback;

/**
 * Re-enables the button and leaves the page after a successful payment.
 */
final class PerformanceOrderInfoPaySucceedCallback implements PaySuccessCallback {

    final PerformanceOrderInfoFragment fragment;

    PerformanceOrderInfoPaySucceedCallback(final PerformanceOrderInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void succeed() {
        fragment.morePerformanceText.setEnabled(true);
        ((Activity) fragment.mContext).onBackPressed();
    }

}
