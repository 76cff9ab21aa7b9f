/*
 * Handles buy-again on a phone charge list row. It does not restart the charge itself: it queries
 * the order with the label "再次购买", the same text ChargeOrderResponseTask compares to the request's
 * action.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

import com.weltetia.common.phonecharge.model.ChargeOrderJmi;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 充值订单-再次购买OnClickListener
 */
class OrderListBuyAgainListener implements View.OnClickListener {

    	final ChargeOrderJmi item;
    	final ChargeOrderListAdapter adapter;

    	OrderListBuyAgainListener(ChargeOrderListAdapter adapter, ChargeOrderJmi item) {
	    this.adapter = adapter;
	    this.item = item;
	}

        @Override
	public void onClick(View v) {
		JDMtaUtils.onClickWithPageId(adapter.loader.activity,
									 "PhoneChargeList_BuyAgain",
									 getClass().getName(), "PhoneCharge_OrderListMain");
		adapter.loader.activity.queryOrderInfo("" + item.erpOrderId, "再次购买");
	}
}
