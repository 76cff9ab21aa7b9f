/*
 * Starts payment for an order from the flow order detail screen. After recording the click, it
 * picks the URL to return to: the JDReactPaySuccess module's backup URL when that module is
 * available and the URL is non-empty, with the order fields stored in
 * JDReactNativeSharedDataModule, or else the activity's payback URL carrying the encoded account.
 * PayUtils.doPay then receives the order id, type 87, the amount and that URL.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.jdreactFramework.modules.JDReactNativeSharedDataModule;
import com.weltetia.common.jdreactFramework.utils.ReactModuleAvailabilityUtils;
import com.weltetia.common.phonecharge.model.FlowOrderDetail;
import com.weltetia.common.phonecharge.phone.DesCipher;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.text.DecimalFormat;

final class FlowOrderDetailPayClickListener implements View.OnClickListener {

	final PhoneChargeFlowOrderDetailActivity activity;
	final FlowOrderDetail detail;
	final DecimalFormat format;

	FlowOrderDetailPayClickListener(PhoneChargeFlowOrderDetailActivity phoneChargeFlowOrderDetailActivity, FlowOrderDetail flowOrderDetail, DecimalFormat decimalFormat) {
		activity = phoneChargeFlowOrderDetailActivity;
		detail = flowOrderDetail;
		format = decimalFormat;
	}

	@Override
	public final void onClick(View v) {
		JDMtaUtils.onClickWithPageId(activity, "DataChargeOrder_GotoPay", getClass().getName(),
				"DataCharge_OrderDetailMain");

		String url = activity.payback + "?orderId=" + detail.orderId + "&orderPrice=" + format.format(detail.onlinePay) + "&orderType=87" + "&account=" + ChargeRequestUtils.encodeAccount(DesCipher.decrypt(detail.mobile, "DES_KEY_PLACEHOLDER"));
		// activity.payback is set by HttpResponseRunnable from the detail response; with payback P
		// and encoded account A this reads P?account=A.
		String url1 = activity.payback + "?account=" + ChargeRequestUtils.encodeAccount(DesCipher.decrypt(detail.mobile, "DES_KEY_PLACEHOLDER"));

		boolean available = ReactModuleAvailabilityUtils.getModuleAvailability("JDReactPaySuccess");
		String finalUrl = ReactModuleAvailabilityUtils.getModuleBackupUrl("JDReactPaySuccess");
		// Both checks are needed: an available module with an empty backup URL still falls back to
		// the payback URL.
		if (available && !TextUtils.isEmpty(finalUrl)) {
			// These values are stored before doPay is called, and the price uses the same format
			// as the URL strings.
			JDReactNativeSharedDataModule.putData("orderId", activity.orderId + "");
			JDReactNativeSharedDataModule.putData("orderPrice", format.format(detail.onlinePay));
			JDReactNativeSharedDataModule.putData("orderTypeCode", "0");
			JDReactNativeSharedDataModule.putData("orderType", "87");
			JDReactNativeSharedDataModule.putData("from", "OrderListOrDetail");
			JDReactNativeSharedDataModule.putData("cardPwdFlag", "0");
			JDReactNativeSharedDataModule.putData("operator", detail.mutName);
		} else {
			// Without a usable module URL, the payback URL carrying only the account is used.
			finalUrl = url1;
		}

		// The amount here is onlinePay's plain string form, not the formatted price, and
		// PayResultLogger receives this listener.
		PayUtils.doPay(activity, detail.orderId + "", "0", "87", detail.onlinePay + "", finalUrl, new PayResultLogger(this));
	}
}
