/*
 * Handles the pay button on a pending phone charge row. It logs the click and queries the order
 * with the label "去支付", which ChargeOrderResponseTask matches to start payment.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

import com.weltetia.common.phonecharge.model.ChargeOrderJmi;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 充值订单-去支付OnClickListener
 */
class OrderListPayListener implements View.OnClickListener {
    	final ChargeOrderJmi item;
    	final ChargeOrderListAdapter adapter;

    	OrderListPayListener(ChargeOrderListAdapter adapter, ChargeOrderJmi item) {
	    this.adapter = adapter;
	    this.item = item;
	}

	@Override
	public void onClick(View v) {
		JDMtaUtils.onClickWithPageId(adapter.loader.activity, 
									 "PhoneChargeList_GotoPay", 
									 getClass().getName(), "PhoneCharge_OrderListMain");
		adapter.loader.activity.queryOrderInfo("" + item.erpOrderId, "去支付");
	}
}
