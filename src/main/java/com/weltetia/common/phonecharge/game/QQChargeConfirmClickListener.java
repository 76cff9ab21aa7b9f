/*
 * Handles the confirm tap of a password entry: it logs a click event, copies the typed password
 * into the fragment, submits the order when the network is available, then clears the field.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;
import android.widget.EditText;

import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;

final class QQChargeConfirmClickListener implements View.OnClickListener {

	final QBChargeFragment fragment;
	final EditText passwordInput;

	QQChargeConfirmClickListener(QBChargeFragment fragment, EditText passwordInput) {
		this.fragment = fragment;
		this.passwordInput = passwordInput;
	}

	@Override
	public void onClick(View v) {
		JDMtaUtils.onClickWithPageId(fragment.chargeActivity, "ChargeVirtualProperty_Confirm",
				fragment.chargeActivity.getClass().getName(), "1",
				"Charge_HomeMain");
		// The password is copied before submitOrder runs.
		fragment.password = passwordInput.getText().toString();
		// 完成各种数据传输
		if (NetUtils.isNetworkAvailable()) {
			fragment.submitOrder();
		}
		// The field is cleared whether or not a submit happened, so a tap while offline discards
		// the typed text.
		passwordInput.setText("");
	}

}
