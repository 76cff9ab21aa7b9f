package com.weltetia.common.jdtravel;

import android.app.Activity;

import com.weltetia.common.jdtravel.model.DeliveryInfo;
import com.weltetia.common.jdtravel.model.TravelDataHelper;
import com.weltetia.common.jdtravel.ui.TravelTitle;

/**
 * The delivery form's title: back leaves the booking's delivery as it was; the right button keeps
 * the form in it ("EP", express, with the receiver, or "NOD" with the box unchecked) and closes
 * the form. The booking checks that the delivery is complete (BoarderValidator).
 */
final class TravelAccountView implements TravelTitle.TitleClickListener {
	final FlightDeliveryActivity activity;

	TravelAccountView(FlightDeliveryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLeftClicked() {
		activity.finish();
	}

	@Override
	public final void onRightClicked() {
		DeliveryInfo info = TravelDataHelper.getDeliveryInfo();
		if (!activity.checkBox.isChecked()) {
			info.setDeliveryType("NOD");
		} else {
			String name = activity.nameView.getText().toString().trim();
			String phone = activity.phoneView.getText().toString().trim();
			String address = activity.detailView.getText().toString().trim();
			info.setDeliveryType("EP");
			info.setName(name);
			info.setPhone(phone);
			info.setProvince(activity.deliveryInfo.getProvince());
			info.setCity(activity.deliveryInfo.getCity());
			info.setDistrict(activity.deliveryInfo.getDistrict());
			info.setAddress(address);
			info.setZipCode(activity.zipView.getText().toString().trim());
		}
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public final void onTitleTapped() {
	}
}
