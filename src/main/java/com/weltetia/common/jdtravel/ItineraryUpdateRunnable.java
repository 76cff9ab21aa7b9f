/*
 * Applies an itinerary option chosen by position. It shows the short label, records the full label
 * as the dialog's selected id, sets the fee views and the delivery fields of the extra service
 * info to match, and refreshes the flight info.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

import com.weltetia.common.jdtravel.flight.FlightDetailData;

final class ItineraryUpdateRunnable implements Runnable {
	final ItinerarySelectListener parent;
	final int position;

	ItineraryUpdateRunnable(ItinerarySelectListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public final void run() {
		parent.activity.itineraryFeeText.setText(parent.activity.itineraryTypesShort[position]);
		// DeliveryDialogCancelListener reads this id later to set the checkbox when the dialog is
		// cancelled.
		parent.activity.itineraryDialog.setSelectedId(parent.activity.itineraryTypes[position]);
		if (FlightDetailData.getExtraServiceInfo() != null) {
			// Only these three labels change state. Any other label, or missing extra service
			// info, leaves the views and fields as they were, but the refresh below still runs.
			if ("不需要".equals(parent.activity.itineraryTypes[position])) {
				parent.activity.itineraryFeeText.setVisibility(View.GONE);
				parent.activity.itineraryFeeCheckBox.setChecked(false);
				FlightDetailData.getExtraServiceInfo().deliveryType = "NOD";
				FlightDetailData.getExtraServiceInfo().needInvoice = "0";
			} else if ("免费邮寄（7-14个工作日）".equals(parent.activity.itineraryTypes[position])) {
				parent.activity.itineraryFeeText.setVisibility(View.VISIBLE);
				parent.activity.itineraryFeeCheckBox.setChecked(true);
				FlightDetailData.getExtraServiceInfo().deliveryType = "FRP";
				FlightDetailData.getExtraServiceInfo().needInvoice = "1";
			} else if ("快递到付（2-3个工作日）".equals(parent.activity.itineraryTypes[position])) {
				parent.activity.itineraryFeeText.setVisibility(View.VISIBLE);
				parent.activity.itineraryFeeCheckBox.setChecked(true);
				FlightDetailData.getExtraServiceInfo().deliveryType = "EMS";
				FlightDetailData.getExtraServiceInfo().needInvoice = "1";
			}
		}
		parent.activity.refreshFlightInfo();
	}
}
