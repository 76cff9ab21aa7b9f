/*
 * Opens the phone charge order detail screen for a tapped row. The order's erpOrderId is passed as
 * the string extra "orderId", and the start goes through ChargeUtils with the adapter's activity.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.common.phonecharge.game.ChargeUtils;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.phonecharge.model.ChargeOrderJmi;

/**
 * 充值订单-item OnClickListener
 */
class OrderItemClickListener implements View.OnClickListener {
    
        final ChargeOrderJmi item;
        final ChargeOrderListAdapter adapter;

        OrderItemClickListener(ChargeOrderListAdapter adapter, ChargeOrderJmi item) {
	    this.adapter = adapter;
	    this.item = item;
	}

	@Override
	public void onClick(View v) {

		final Intent intent = new Intent(adapter.activity.getThisActivity(), PhoneChargeOrderdetailActivity.class);
		intent.putExtra("orderId", "" + item.erpOrderId);
		
		ChargeUtils.startActivity(adapter.activity,intent);
	}
}
