/*
 * Handles a row's book button. It clears earlier selections through the host callback, then marks
 * and redraws the tapped row, then stores that row as the departure or return choice in
 * FlightDetailData. A one-way departure posts ReserveLoginRunnable2, and a round-trip departure
 * opens FlightListActivity for the return leg. A return pick posts ReturnLoginRunnable.
 */
package com.weltetia.common.jdtravel.adapter;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.jdtravel.FlightListActivity;
import com.weltetia.common.jdtravel.flight.ClassInfo;
import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ReserveClickListener2 implements View.OnClickListener {
	final FlightClassAdapter adapter;

	ReserveClickListener2(FlightClassAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {

		JDMtaUtils.onClickWithPageId(adapter.mContext, "AirTicket_Result_Reserve",
				adapter.mContext.getClass().getSimpleName(), "国内",
				"AirTicket_ChooseSpace");

		try {

			// The position comes from the tag set in getView.
			int position = Integer.parseInt(view.getTag().toString());

			// 清空所有已选的舱位
			adapter.notifyCallback();
			// 设置当前舱位已选择
			adapter.markSelected(position);

			// This path leaves adapter.selectedItem untouched and takes the item from the list by
			// position.
			if (adapter.reserveMode) {
				ClassInfo selectedItem = adapter.refreshAndGetItem(position);
				FlightDetailData.setDepartSelectedItem(selectedItem);
				FlightDetailData
						.setDepartCabinIndex(selectedItem.saleDiscountType);
				FlightDetailData.refreshDepartSelectedClass();

				// For departures, sourceId and uniqueKey go to the contact name and insurance code
				// of FlightDetailData. Returns set only the contact phone from sourceId.
				FlightDetailData.setContactName(adapter.items.get(position).sourceId);
				FlightDetailData.setInsuranceCode(adapter.items.get(position).uniqueKey);
			} else {
				// tag是数组的下标，从items里面取出来然后赋值到selectedItem
				ClassInfo selectedItem = adapter.refreshAndGetItem(position);
				FlightDetailData.setReturnSelectedItem(selectedItem);
				FlightDetailData
						.setReturnCabinIndex(selectedItem.saleDiscountType);
				FlightDetailData.refreshReturnSelectedClass();
				FlightDetailData.setContactPhone(adapter.items.get(position).sourceId);

			}

			if (adapter.reserveMode) {
				if (FlightDetailData.isOneWay()) {
					adapter.mContext.post(new ReserveLoginRunnable2(this));
				} else {
					Intent intent = new Intent(adapter.mContext,
							FlightListActivity.class);
					intent.putExtra("FLIGHT_GO", false);
					adapter.mContext.startActivity(intent);

				}
			} else {
				// 预订
				adapter.mContext.post(new ReturnLoginRunnable(this));

			}
		} catch (Exception e) {
			// A non-numeric tag or a bad index is only printed, and any steps already done stay
			// applied.
			e.printStackTrace();
		}

	}
}
