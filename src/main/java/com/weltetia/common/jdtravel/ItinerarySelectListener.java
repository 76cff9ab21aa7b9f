/*
 * Handles a choice in the itinerary dialog: it logs the full option label at that position, posts
 * an ItineraryUpdateRunnable to apply it, and dismisses the dialog. The position must be valid for
 * both itineraryTypes and itineraryTypesShort, since the posted runnable reads both.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.adapter.StringOptionAdapter;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ItinerarySelectListener implements StringOptionAdapter.OnOptionSelectedListener {
	final FlightDetailActivity activity;

	ItinerarySelectListener(FlightDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onOptionSelected(int position) {
		JDMtaUtils
				.onClickWithPageId(activity, "AirTicket_Order_Itinerary", activity.getClass()
						.getSimpleName(), activity.itineraryTypes[position],
						"AirTicket_FillOrder");
		activity.post(new ItineraryUpdateRunnable(this, position));
		activity.itineraryDialog.dismiss();
	}
}
