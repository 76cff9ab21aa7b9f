package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.text.TextUtils;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * The notice already kept for the product (getPriceNotify): its hope price fills an empty price
 * field, and its phone (as the server shows it) is the known number, checked and filled in.
 */
final class PriceNotifyListener implements HttpGroup.OnCommonListener {
	final NotifyProductArrivedActivity activity;

	PriceNotifyListener(NotifyProductArrivedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		JSONObjectProxy json = response.getJSONObject();
		if (json == null) {
			return;
		}
		final String hopePrice = json.optString("hopeDiscount");
		final String phone = json.optString("phoneNo");
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				if (!TextUtils.isEmpty(hopePrice) && TextUtils.isEmpty(activity.hopePriceInput.getText())) {
					activity.hopePriceInput.setText(hopePrice);
					activity.hopePriceInput.setSelection(hopePrice.length());
				}
				if (!TextUtils.isEmpty(phone)) {
					activity.phoneNumberText = phone;
					activity.userPhone = phone;
					activity.phoneInput.setText(phone);
					activity.phoneCheckBox.setChecked(true);
				}
			}
		});
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}
}
