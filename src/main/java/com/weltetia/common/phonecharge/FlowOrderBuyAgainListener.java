/*
 * Handles the buy-again tap on a completed flow order: it logs a click event, then starts a flow
 * charge with the order's area, face amount and decrypted number.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkChargeHelper;
import com.weltetia.common.phonecharge.model.FlowOrder;
import com.weltetia.common.phonecharge.data.DesCipher;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class FlowOrderBuyAgainListener implements View.OnClickListener {

	final FlowOrderListAdapter adapter;
	final FlowOrder order;
	
    FlowOrderBuyAgainListener(FlowOrderListAdapter adapter, FlowOrder order){
    	this.adapter = adapter;
    	this.order = order;
    }
	@Override
	public void onClick(View v) {
		JDMtaUtils.onClickWithPageId(adapter.loader.activity, "DataChargeList_BuyAgain", getClass().getName(), 
									 "DataCharge_OrderListMain");
		// The price passed on comes from areaUsed and the flow from faceAmount. The number is
		// decrypted with the first key, while the phone charge listeners use the second key.
		final int price = order.areaUsed;
		final int flow = order.faceAmount;
		final String phone = DesCipher.decryptWithFirstKey(order.mobile);
		// The flow charge listeners pass 1 here, and the phone charge paths pass 0.
		DeepLinkChargeHelper.startFlowChargeAgain(adapter.loader.activity, 1, price, flow, phone);
	}

}
