/*
 * Handles a long press on a self-pick address text. It logs a click event for the address list,
 * then hands the pressed text view to the adapter's text helper.
 */
package com.weltetia.app.mall.settlement.view.adapters;

import android.view.View;
import android.widget.TextView;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class AddressLongClickListener implements View.OnLongClickListener {
	final SelfPickAdapter addressView;
	final TextView addressTextView;

	AddressLongClickListener(SelfPickAdapter addressView,
			TextView addressTextView) {
		this.addressView = addressView;
		this.addressTextView = addressTextView;
	}

	@Override
	public boolean onLongClick(View v) {
		JDMtaUtils.onClickWithPageId(addressView.activity, "ShipPaytype_Address",addressView.activity.getClass().getSimpleName(), "NeworderSelfPickAddressList");
		addressView.createTextHelper(addressTextView);
		// Returning true consumes the long press, so no regular click or context menu follows from
		// it.
		return true;
	}
}
