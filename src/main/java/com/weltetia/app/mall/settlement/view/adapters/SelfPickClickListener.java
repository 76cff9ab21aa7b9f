package com.weltetia.app.mall.settlement.view.adapters;

import android.view.View;

import com.weltetia.common.entity.SelfPickDetails;

/**
 * Tapping the phone row of a self-pick details dialog calls that site's number.
 */
class SelfPickClickListener implements View.OnClickListener {
	final SelfPickAdapter addressView;
	final SelfPickDetails details;

	SelfPickClickListener(SelfPickAdapter addressView,
			SelfPickDetails details) {
		this.addressView = addressView;
		this.details = details;
	}

	@Override
	public void onClick(View v) {

		addressView.callPhone(details);

	}
}
