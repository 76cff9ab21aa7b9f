package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The phone box: checked, the phone field shows and the notice is also sent by text message.
 */
final class PhoneCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final NotifyProductArrivedActivity activity;

	PhoneCheckedChangeListener(NotifyProductArrivedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.phoneLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
		NotifyProductArrivedActivity.markChanged(activity, true);
	}
}
