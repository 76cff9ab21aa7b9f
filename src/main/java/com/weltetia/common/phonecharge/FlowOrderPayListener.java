/*
 * Starts payment for a pending flow order. It logs the click, builds a fallback return url from
 * the loader activity's payback and the encoded decrypted number, and then calls doPay with order
 * type 87. When the pay-success React module is available with a backup url, the order details are
 * written to shared data for that page to read, and the backup url replaces the fallback.
 */
package com.weltetia.common.phonecharge;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.jdreactFramework.modules.JDReactNativeSharedDataModule;
import com.weltetia.common.jdreactFramework.utils.ReactModuleAvailabilityUtils;
import com.weltetia.common.phonecharge.model.FlowOrder;
import com.weltetia.common.phonecharge.data.ChargeRequestUtils;
import com.weltetia.common.phonecharge.data.DesCipher;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.text.DecimalFormat;

class FlowOrderPayListener implements View.OnClickListener {

	final FlowOrderListAdapter adapter;
	final FlowOrder order;
	/**
	 * This is the adapter's "0.00" formatter, so prices here match the row text.
	 */
	final DecimalFormat df;
		
	FlowOrderPayListener(FlowOrderListAdapter adapter, FlowOrder order, DecimalFormat df) {
	    this.adapter = adapter;
	    this.order = order;
	    this.df = df;
	}
	
	@Override
	public void onClick(View v) {
		
		JDMtaUtils.onClickWithPageId(adapter.loader.activity, "DataChargeList_GotoPay", getClass().getName(), 
									 "DataCharge_OrderListMain");
		
		// This url carries the order id, the two-decimal price, type 87 and the account as query
		// parameters.
		String payback = adapter.loader.activity.payback 
				+ "?orderId=" + order.orderId 
				+ "&orderPrice=" + df.format(order.onlinePay)
				+ "&orderType=87"
				+ "&account=" + ChargeRequestUtils.encodeAccount(DesCipher.decryptWithFirstKey(order.mobile));

        String paybackNew = adapter.loader.activity.payback+"?account=" + ChargeRequestUtils.encodeAccount(DesCipher.decryptWithFirstKey(order.mobile));
        //判断payback是否处于模块降级状态
        boolean moduleAvailable = ReactModuleAvailabilityUtils.getModuleAvailability("JDReactPaySuccess");
        String backupUrl = ReactModuleAvailabilityUtils.getModuleBackupUrl("JDReactPaySuccess");
        // Both conditions are needed. If the module is unavailable or its backup url is empty, the
        // fallback url is used and no shared data is written.
        if (moduleAvailable && !TextUtils.isEmpty(backupUrl)) {
            JDReactNativeSharedDataModule.putData("orderId", "" + order.orderId);
            JDReactNativeSharedDataModule.putData("orderPrice", df.format(order.onlinePay));
            JDReactNativeSharedDataModule.putData("orderTypeCode", "0");
            JDReactNativeSharedDataModule.putData("orderType", "87");
            JDReactNativeSharedDataModule.putData("from", "OrderListOrDetail");
            JDReactNativeSharedDataModule.putData("cardPwdFlag", "0");
            JDReactNativeSharedDataModule.putData("operator", order.mutName);
        } else {
            //模块降级
            backupUrl = paybackNew;
        }

        // The amount passes onlinePay in its default string form, not through df, so the value
        // here can differ in decimals from the shared orderPrice.
        PayUtils.doPay(adapter.loader.activity, ""+order.orderId, "0","87",""+order.onlinePay,backupUrl,new FlowOrderPayResultListener(this));
	}
}
