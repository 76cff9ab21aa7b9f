/*
 * Handles a click on the flow order detail screen by recording it through JDMtaUtils and opening
 * PhoneChargeActivity prefilled from the order, so the same charge can be bought again. The
 * activity and order detail are captured at construction and read on every click.
 */
package com.weltetia.common.phonecharge;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.phonecharge.model.FlowOrderDetail;
import com.weltetia.common.phonecharge.phone.DesCipher;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DetailBuyAgainClickListener implements View.OnClickListener {

	final PhoneChargeFlowOrderDetailActivity activity;
	final FlowOrderDetail detail;

	DetailBuyAgainClickListener(PhoneChargeFlowOrderDetailActivity phoneChargeFlowOrderDetailActivity, FlowOrderDetail flowOrderDetail) {
		activity = phoneChargeFlowOrderDetailActivity;
		detail = flowOrderDetail;
	}

	@Override
	public final void onClick(View v) {
		JDMtaUtils.onClickWithPageId(activity, "DataChargeOrder_BuyAgain", getClass().getName(), "DataCharge_OrderDetailMain");
		Intent intent = new Intent(activity, PhoneChargeActivity.class);
		// PhoneChargeActivity receives jumpType 3 together with the order's areaUsed, faceAmount
		// and mobile, and the stored mobile goes through DesCipher.decrypt before it is put in the
		// intent.
		intent.putExtra("jumpType", 3);
		intent.putExtra("areaUsed", detail.areaUsed);
		intent.putExtra("faceAmount", detail.faceAmount);
		intent.putExtra("mobile", DesCipher.decrypt(detail.mobile, "DES_KEY_PLACEHOLDER"));
		activity.startActivity(intent);
	}
}
