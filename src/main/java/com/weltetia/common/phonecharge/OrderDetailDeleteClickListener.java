/*
 * Forwards the delete tap to the phone order detail activity's deleteOrder, with no state of its
 * own.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

/**
 * 话费订单详情的“删除订单”按钮
 */
final class OrderDetailDeleteClickListener implements View.OnClickListener {
    final PhoneChargeOrderdetailActivity activity;

    OrderDetailDeleteClickListener(PhoneChargeOrderdetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteOrder();
    }
}
