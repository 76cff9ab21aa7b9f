/*
 * Reacts when one insurance checkbox is toggled. It logs the click, rechecks coupons against the
 * current total, marks the matching cart item as selected or not, and refreshes coupons, total
 * price and flight info. It reaches FlightDetailActivity through InsuranceListRunnable and its
 * FlightDetailDataListener, and finds the item by the list index stored in the checkbox tag.
 */
package com.weltetia.common.jdtravel;

import android.widget.CompoundButton;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.jdtravel.ui.FlightDialogs;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class InsuranceCheckListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {
	final InsuranceListRunnable parent;

	InsuranceCheckListener(InsuranceListRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// The tag is the item's list index, set when the row was built. The logged parameter is
		// one-based, so index 0 turned on gives "1_on".
		int index = (Integer) buttonView.getTag();
		String param = (index + 1) + "_" + (isChecked ? "on" : "off");
		JDMtaUtils.onClickWithPageId(parent.parent.activity, "AirTicket_Order_InsuranceIn",
				parent.parent.activity.getClass()
				.getSimpleName(), param,
				"AirTicket_FillOrder");
		Log.d("flight_debug",
				"getInsuranceList mCurrentNoUseCouponPrice: "
						+ parent.parent.activity.couponBoarderCount);
		Log.d("flight_debug",
				"getInsuranceList IntFlightDetailData.getNouseCouponPrice(): "
						+ FlightDetailData.getTotalPrice());
		// 需要check一下优惠券的价格是否变化了，如果变化了，则需要提示，同时全部的优惠券都需要重新选择
		if (!FlightDetailData.isVerified()) {
			if ((FlightDetailData.isCouponUsed())
					&& (parent.parent.activity.couponBoarderCount != FlightDetailData
							.getTotalPrice())) {
				FlightDialogs
						.showAcknowledgeDialog(parent.parent.activity,
								parent.parent.activity
										.getString(R.string.jdtravel_coupons_change));
				FlightDetailData.resetCouponSelection();
			}
			parent.parent.activity.refreshCoupons();
			parent.parent.activity.couponBoarderCount = FlightDetailData
					.getTotalPrice();
		}
		if (FlightDetailData.getCartItems().get(index) != null) {
			FlightDetailData.getCartItems().get(index).selected = isChecked;
		}
		parent.parent.activity.refreshCoupons();
		parent.parent.activity.refreshTotalPrice();
		parent.parent.activity.refreshFlightInfo();
	}
}
