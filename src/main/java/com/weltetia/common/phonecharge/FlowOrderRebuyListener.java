/*
 * Handles the buy-again button on flow orders whose status is neither 1 nor 4. Like
 * FlowOrderBuyAgainListener, it logs the click and restarts a flow charge with the order's area,
 * face amount and number decrypted with the first key.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkChargeHelper;
import com.weltetia.common.phonecharge.model.FlowOrder;
import com.weltetia.common.phonecharge.data.DesCipher;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class FlowOrderRebuyListener implements View.OnClickListener {

	final FlowOrderListAdapter adapter;
	final FlowOrder order;

	FlowOrderRebuyListener(FlowOrderListAdapter adapter, FlowOrder order){
	        this.adapter = adapter;
		this.order = order;
	}
	@Override
	public void onClick(View v) {
		JDMtaUtils.onClickWithPageId(adapter.loader.activity, "DataChargeList_BuyAgain", getClass().getName(), 
									 "DataCharge_OrderListMain");
		final int price = order.areaUsed;
		final int flow = order.faceAmount;
		final String phone = DesCipher.decryptWithFirstKey(order.mobile);
		DeepLinkChargeHelper.startFlowChargeAgain(adapter.loader.activity, 1, price, flow, phone);
	}

}
