/*
 * Starts payment for the order captured at construction and gives PayUtils a
 * CouponOrderPayCallback for the success case.
 */
package com.weltetia.common.movie.fragment;

import android.app.Activity;
import android.view.View;

import com.weltetia.common.movie.models.OrderRequest;
import com.weltetia.common.utils.pay.PayUtils;

final class CouponOrderPayClickListener implements View.OnClickListener {

    final CouponOrderInfoFragmentMovie fragment;
    final OrderRequest orderInfo;

    CouponOrderPayClickListener(final CouponOrderInfoFragmentMovie fragment, final OrderRequest orderInfo) {

        this.fragment = fragment;
        this.orderInfo = orderInfo;
    }

    @Override
    public final void onClick(View v) {
        // The button is disabled first so repeated taps do not start a second payment. The success
        // callback re-enables it.
        fragment.payButton.setEnabled(false);
        PayUtils.doPay((Activity) fragment.mContext, orderInfo.cinemaId, "0", "43", String.valueOf(orderInfo.email),
                null, new CouponOrderPayCallback(CouponOrderPayClickListener.this));
    }
}
