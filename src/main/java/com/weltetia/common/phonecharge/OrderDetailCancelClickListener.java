/*
 * Forwards the cancel tap to the phone order detail activity's cancelOrder, with no state of its
 * own.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

/**
 * 话费订单详情的“取消订单”按钮
 */
final class OrderDetailCancelClickListener implements View.OnClickListener {
    final PhoneChargeOrderdetailActivity activity;

    OrderDetailCancelClickListener(PhoneChargeOrderdetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelOrder();
    }
}
