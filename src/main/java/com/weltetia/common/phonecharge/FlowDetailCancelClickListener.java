/*
 * Forwards the cancel tap to the flow order detail activity's cancelOrder; the listener has no
 * state of its own.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

/**
 * 流量订单详情的“取消订单”按钮
 */
final class FlowDetailCancelClickListener implements View.OnClickListener {
    final PhoneChargeFlowOrderDetailActivity activity;

    FlowDetailCancelClickListener(PhoneChargeFlowOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelOrder();
    }
}
