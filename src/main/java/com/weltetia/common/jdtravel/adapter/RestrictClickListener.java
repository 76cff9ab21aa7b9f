/*
 * Handles a tap on a row's restriction icon. It logs the click, stores the row as the adapter's
 * selected item and shows its classLimitInfo in the popup titled 购票须知.
 */
package com.weltetia.common.jdtravel.adapter;

import android.view.View;

import com.weltetia.common.jdtravel.flight.ClassInfo;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class RestrictClickListener implements View.OnClickListener {
	final FlightClassAdapter adapter;

	RestrictClickListener(FlightClassAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View arg0) {
		JDMtaUtils.onClickWithPageId(adapter.mContext, "AirTicket_Result_Restrict",
				adapter.mContext.getClass().getSimpleName(),
				"AirTicket_ChooseSpace");

		try {
			int position = Integer.parseInt(arg0.getTag().toString());
			ClassInfo item = adapter.getClassInfo(position);
			// Must precede showPopup, which fills price, seats and class from selectedItem.
			adapter.selectedItem = item;

			adapter.showPopup("购票须知", item.classLimitInfo);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
