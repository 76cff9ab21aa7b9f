/*
 * Opens the flow order detail screen for the order shown in one adapter row, passing that order's
 * orderId as the extra.
 */
package com.weltetia.common.phonecharge;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.phonecharge.model.FlowOrder;

final class FlowOrderDetailClickListener implements View.OnClickListener {
	final FlowOrderAdapter holder;
	final FlowOrder order;

	FlowOrderDetailClickListener(FlowOrderAdapter adapter, FlowOrder flowOrder) {
		holder = adapter;
		order = flowOrder;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(holder.owner.context, PhoneChargeFlowOrderDetailActivity.class);
		intent.putExtra("orderId", order.orderId);
		// Request code 1 lets the owning context pick this result out in onActivityResult when the
		// detail screen closes.
		holder.owner.context.startActivityForResult(intent, 1);
	}
}
