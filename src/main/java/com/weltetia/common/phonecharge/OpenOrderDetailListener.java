/*
 * Opens PhoneChargeFlowOrderDetailActivity for one flow order from the list adapter, passing the
 * order's id as the "orderId" extra.
 */
package com.weltetia.common.phonecharge;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.phonecharge.model.FlowOrder;

/**
 * 打开订单详情
 */
class OpenOrderDetailListener implements View.OnClickListener {
    final FlowOrderListAdapter holder;
    final FlowOrder flowOrder;

    OpenOrderDetailListener(FlowOrderListAdapter holder, FlowOrder flowOrder) {
        this.holder = holder;
        this.flowOrder = flowOrder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.loader.activity, PhoneChargeFlowOrderDetailActivity.class);
        intent.putExtra("orderId", flowOrder.orderId);
        // It is started for a result with request code 1 through the adapter's loader activity, so
        // that activity receives the result when the detail screen closes.
        holder.loader.activity.startActivityForResult(intent, 1);
    }
}
