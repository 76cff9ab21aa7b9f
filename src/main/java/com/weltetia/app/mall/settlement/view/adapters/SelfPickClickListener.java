package com.weltetia.app.mall.settlement.view.adapters;

import android.view.View;

import com.weltetia.common.entity.SelfPickDetails;

/**
 * Tapping a self-pick row hands the details bound to that row back to the adapter.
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

		addressView.onSelfPickClick(details);

	}
}
