/*
 * Click handler shared by the popup's book and cancel buttons, which are told apart by view id.
 * The button tag holds the popup title and chooses the analytics event. Booking dismisses the
 * popup and writes adapter.selectedItem into the departure or return leg of FlightDetailData
 * according to reserveMode. It then either posts a login runnable toward the detail page or opens
 * the flight list for the return leg.
 */
package com.weltetia.common.jdtravel.adapter;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.FlightListActivity;
import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.jdsdk.mta.JDMtaUtils;

//
// 点击预订和预定弹出窗的 预订响应
//
final class PopupClickListener2 implements View.OnClickListener {
	final FlightClassAdapter adapter;

	PopupClickListener2(FlightClassAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		String event;
		String title;
		switch (v.getId()) {
		case R.id.book_btn:
			if (adapter.popupWindow != null) {
				adapter.popupWindow.dismiss();
			}
			// The tag is the title set by showPopup. Any other title logs an empty event name.
			title = v.getTag().toString();
			event = "";
			if ("退改签规则".equals(title)) {
				event = "AirTicket_Result_MealPolicyReserve";
			} else if ("购票须知".equals(title)) {
				event = "AirTicket_Result_RestrictReserve";
			}
			JDMtaUtils.onClickWithPageId(adapter.mContext, event,
					adapter.mContext.getClass().getSimpleName(),
					"AirTicket_ChooseSpace");

			// selectedItem is read without a null check, so the popup's book button relies on a
			// listener having set it before showPopup.
			if (adapter.reserveMode) {
				FlightDetailData.setDepartSelectedItem(adapter.selectedItem);
				FlightDetailData
						.setDepartCabinIndex(adapter.selectedItem.saleDiscountType);
				FlightDetailData.refreshDepartSelectedClass();
				FlightDetailData.setContactName(adapter.selectedItem.sourceId);
				FlightDetailData.setInsuranceCode(adapter.selectedItem.uniqueKey);
			} else {
				FlightDetailData.setReturnSelectedItem(adapter.selectedItem);
				FlightDetailData
						.setReturnCabinIndex(adapter.selectedItem.saleDiscountType);
				FlightDetailData.refreshReturnSelectedClass();

				FlightDetailData.setContactPhone(adapter.selectedItem.sourceId);
			}

			// A one-way departure posts BookLoginRunnable, and a round-trip departure opens
			// FlightListActivity with FLIGHT_GO false. A return pick posts
			// LoginThenDetailRunnable.
			if (adapter.reserveMode) {
				if (FlightDetailData.isOneWay()) {
					adapter.mContext.post(new BookLoginRunnable(this));
				} else {
					Intent intent = new Intent(adapter.mContext,
							FlightListActivity.class);
					intent.putExtra("FLIGHT_GO", false);
					adapter.mContext.startActivity(intent);
				}
			} else {
				// 预订
				adapter.mContext.post(new LoginThenDetailRunnable(this));
			}
			break;
		// Cancel logs its close event first and then dismisses the popup.
		case R.id.cancel_btn:
			title = v.getTag().toString();
			event = "";
			if ("退改签规则".equals(title)) {
				event = "AirTicket_Result_MealPolicyClose";
			} else if ("购票须知".equals(title)) {
				event = "AirTicket_Result_RestrictClose";
			}
			JDMtaUtils.onClickWithPageId(adapter.mContext, event,
					adapter.mContext.getClass().getSimpleName(),
					"AirTicket_ChooseSpace");
			if (adapter.popupWindow != null) {
				adapter.popupWindow.dismiss();
			}
			break;
		}

	}
}
