package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;

import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Sends the notice; with the phone box checked, only a valid number (or the one already known) goes.
 */
final class SubmitClickListener implements View.OnClickListener {
	final NotifyProductArrivedActivity activity;

	SubmitClickListener(NotifyProductArrivedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.phoneCheckBox.isChecked()
				&& !NotifyProductArrivedActivity.isPhoneNumberValid(activity, activity.phoneInput.getText().toString())) {
			ToastUtils.shortToast(activity, "请输入正确的手机号");
			return;
		}
		NotifyProductArrivedActivity.submitPriceNotify(activity);
	}
}
