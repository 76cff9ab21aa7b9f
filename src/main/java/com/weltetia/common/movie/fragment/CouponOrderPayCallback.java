/*
 * After a successful payment it marks the fragment for reload and re-enables the pay button that
 * CouponOrderPayClickListener disabled. It then triggers back navigation on the hosting activity.
 */
package com.weltetia.common.movie.fragment;

import android.app.Activity;

import com.weltetia.common.utils.pay.PaySuccessCallback;

final class CouponOrderPayCallback implements PaySuccessCallback {

    final CouponOrderPayClickListener parent;

    CouponOrderPayCallback(final CouponOrderPayClickListener parent) {

        this.parent = parent;
    }

    @Override
    public void succeed() {
        parent.fragment.pendingReload = true;
        parent.fragment.payButton.setEnabled(true);
        ((Activity) parent.fragment.mContext).onBackPressed();
    }
}
