/*
 * Opens the detail screen for an order row, passing the order id as the string extra "orderId" and
 * starting it from the adapter's host activity via ChargeUtils.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.phonecharge.model.GameOrder;

class OrderDetailClickListener implements View.OnClickListener {

	final GameOrderAdapter holder;
	final GameOrder order;

	OrderDetailClickListener(GameOrderAdapter holder, GameOrder order) {
		this.holder = holder;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// The check is on the loader's activity, though the intent is built from hostActivity.
		if (holder.loader.activity != null) {
			Intent intent = new Intent(holder.hostActivity.getThisActivity(), GameChargeDetailActivity.class);
			intent.putExtra("orderId", String.valueOf(order.orderId));
			ChargeUtils.startActivity(holder.hostActivity, intent);
		}
	}

}
