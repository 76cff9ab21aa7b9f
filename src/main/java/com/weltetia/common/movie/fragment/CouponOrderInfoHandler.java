/*
 * Applies order-detail results posted to the coupon order info fragment. What 0 passes the failure
 * object to onRequestFailed, and what 1 shows either the order or the no-data view.
 */
package com.weltetia.common.movie.fragment;

import android.os.Handler;
import android.os.Message;

import com.weltetia.common.movie.models.OrderRequest;
import com.weltetia.common.movie.models.SerResult;

final class CouponOrderInfoHandler extends Handler {

    final CouponOrderInfoFragmentMovie fragment;

    CouponOrderInfoHandler(final CouponOrderInfoFragmentMovie fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.onRequestFailed(msg.obj, null, null);
                break;
            case 1:
                if (null != msg.obj) {
                    SerResult settleSerResult = ((SerResult) msg.obj);

                    // Both success and non-null data are required before the cast. The data must
                    // then be an OrderRequest, or the cast throws.
                    if (settleSerResult.success && null != settleSerResult.data) {
                        OrderRequest request = ((OrderRequest) settleSerResult.data);
                        fragment.showOrderInfo(request);
                    } else {
                        fragment.noData();
                    }
                } else {
                    // A null obj also shows the no-data view.
                    fragment.noData();
                }
                break;
        }
    }
}
