/*
 * Handles the receipt checkbox. When extra service info exists, it sets insuranceInvoice to "1" if
 * checked or "0" if not. It then refreshes the flight info and logs the click with a label for the
 * choice.
 */
package com.weltetia.common.jdtravel;

import android.widget.CompoundButton;

import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ReceiptCheckListener implements CompoundButton.OnCheckedChangeListener {
	final FlightDetailActivity activity;

	ReceiptCheckListener(FlightDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Without extra service info the label stays empty, and only the refresh and the log
		// happen.
		String selectedReceiptType = "";
		if (FlightDetailData.getExtraServiceInfo() != null) {
			if (isChecked) {
				selectedReceiptType = "免费邮寄（7-14个工作日）";
				FlightDetailData.getExtraServiceInfo().insuranceInvoice = "1";
			} else {
				selectedReceiptType = "不需要";
				FlightDetailData.getExtraServiceInfo().insuranceInvoice = "0";
			}
		}
		activity.refreshFlightInfo();
		JDMtaUtils.onClickWithPageId(activity, "AirTicket_Order_Receipt", activity
				.getClass().getSimpleName(), selectedReceiptType,
				"AirTicket_FillOrder");
	}
}
