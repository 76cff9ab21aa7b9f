/*
 * Checks a passenger checkbox tap against age and promotion rules before adding the passenger to,
 * or removing it from, the PassengerAdapter's selected list. The checks run in a fixed order, and
 * each failing check shows a dialog and unchecks the box, so the selection is left unchanged. When
 * a promotion is applied, its seat and ticket limits also overwrite the adapter's passengerLimit
 * before the count is checked. On success the passenger's selected flag and the adapter list are
 * updated together, and the adapter's listener is notified.
 */
package com.weltetia.common.jdtravel.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.jdtravel.flight.Passenger;
import com.weltetia.common.jdtravel.ui.FlightDialogs;
import com.weltetia.common.jdtravel.util.CalendarUtil;

import java.util.Calendar;

final class CheckBoxClickListener implements View.OnClickListener {

	final Passenger passenger;

	final PassengerAdapter passengerAdapter;

	CheckBoxClickListener(PassengerAdapter PassengerAdapter, Passenger Passenger) {
		passengerAdapter = PassengerAdapter;
		passenger = Passenger;
	}

	@Override
	public final void onClick(View view) {
		if (view instanceof CheckBox) {
			boolean child = passenger.isChild();
			Calendar birthDate = Calendar.getInstance();
			birthDate.setTime(passenger.birthDate);
			// The passenger's stored child flag must agree with CalendarUtil.isChild for the birth
			// date and FlightDetailData's departure date; otherwise the passenger is rejected.
			if (child != CalendarUtil.isChild(birthDate, FlightDetailData.getDepartDate())) {
				FlightDialogs.showAcknowledgeDialog(passengerAdapter.mContext, "该乘机人不可用，请新建或选择其他乘机人！");
				((CheckBox) view).setChecked(false);
			} else if (passengerAdapter.singleSelect && passenger.isChild()) {
				FlightDialogs.showAcknowledgeDialog(passengerAdapter.mContext, "首都航空公司旗舰店暂不支持购买儿童票产品");
				((CheckBox) view).setChecked(false);
			} else if (FlightDetailData.getPromotion() != null && "138669".equals(FlightDetailData.getPromotion().shopId) && !FlightDetailData.getPromotion().supportChildTicket && passenger.isChild()) {
				FlightDialogs.showAcknowledgeDialog(passengerAdapter.mContext, "中国国航旗舰店暂不支持购买儿童票产品");
				((CheckBox) view).setChecked(false);
			} else {
				if (FlightDetailData.isPromotionApplied() && FlightDetailData.getPromotion() != null) {
					if (FlightDetailData.getPromotion().passengerTypeLimit != null && !passenger.matchesTypeLimit(FlightDetailData.getPromotion().passengerTypeLimit)) {
						FlightDialogs.showAcknowledgeDialog(passengerAdapter.mContext, "暂不支持购买儿童票");
						((CheckBox) view).setChecked(false);
						return;
					}
					if (FlightDetailData.getPromotion().ageRange != null && !passenger.matchesAgeRange(FlightDetailData.getPromotion().ageRange)) {
						FlightDialogs.showAcknowledgeDialog(passengerAdapter.mContext, "乘机人不在可购买范围内，请重新选择");
						((CheckBox) view).setChecked(false);
						return;
					}
					if (FlightDetailData.getPromotion().certificateTypes != null && !passenger.matchesCertificateType(FlightDetailData.getPromotion().certificateTypes)) {
						FlightDialogs.showAcknowledgeDialog(passengerAdapter.mContext, "该乘机人证件类型不支持此特价产品，请新建或重新选择乘机人");
						((CheckBox) view).setChecked(false);
						return;
					}
					// The limit becomes the smaller of maxSeat and ticketMax, e.g. maxSeat 5 and
					// ticketMax 3 give 3. Without an applied promotion, the adapter's existing
					// passengerLimit stays.
					int i = FlightDetailData.getPromotion().maxSeat;
					int j = FlightDetailData.getPromotion().ticketMax;
					passengerAdapter.passengerLimit = j >= i ? i : j;
				}
				// isChecked already holds the new state, so the limit blocks only checking, never
				// unchecking. With limit 3 and three passengers selected, a fourth check is
				// undone.
				if (passengerAdapter.selectedPassengers.size() >= passengerAdapter.passengerLimit && ((CheckBox) view).isChecked()) {
					FlightDialogs.showAcknowledgeDialog(passengerAdapter.mContext, "最多只能添加" + passengerAdapter.passengerLimit + "个联系人！");
					((CheckBox) view).setChecked(false);
				} else {
					if (((CheckBox) view).isChecked()) {
						// The flag and the adapter list are changed together so they agree;
						// List.remove finds the passenger by equals.
						passenger.selected = true;
						passengerAdapter.selectedPassengers.add(passenger);
					} else {
						passenger.selected = false;
						passengerAdapter.selectedPassengers.remove(passenger);
					}
					if (passengerAdapter.listener != null)
						passengerAdapter.listener.onSelectedPassengersChanged();
				}
			}
		}
	}
}
