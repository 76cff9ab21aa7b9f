/*
 * Opens a DongDong consult about a flow charge order from its detail screen, after recording the
 * click against the detail page. The order id, paid amount and creation time all come from the
 * FlowOrderDetail captured at construction.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

import com.weltetia.common.phonecharge.game.PhoneChargeUtils;
import com.weltetia.common.phonecharge.model.FlowOrderDetail;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.text.DecimalFormat;

final class DongDongClickListener implements View.OnClickListener {

	final PhoneChargeFlowOrderDetailActivity activity;
	final FlowOrderDetail detail;

	DongDongClickListener(PhoneChargeFlowOrderDetailActivity phoneChargeFlowOrderDetailActivity, FlowOrderDetail flowOrderDetail) {
		activity = phoneChargeFlowOrderDetailActivity;
		detail = flowOrderDetail;
	}

	@Override
	public final void onClick(View v) {

		JDMtaUtils.onClickWithPageId(activity.getBaseContext(), "DataChargeOrder_DongDong", activity.getClass()
				.getName(), "DataCharge_OrderDetailMain");
		// The pattern 0.00 always gives two decimals, so an onlinePay of 12.5 is passed as 12.50
		// and 3 as 3.00.
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		// Appending an empty string turns orderId into the string form the consult call takes.
		PhoneChargeUtils.openDongDongConsult(activity, "jd_phone_order_liuliang", detail.orderId + "", decimalFormat.format(detail.onlinePay), detail.created,
				"http://images.example/n1/s120x120_jfs/t2380/143/347072336/1959/44ab6395/560133c2N50bc2170.png");

	}
}
