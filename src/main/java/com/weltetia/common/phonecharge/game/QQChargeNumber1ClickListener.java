/*
 * Click handler for one denomination choice. It focuses focusInput, logs a click event and hides
 * the account list. It then sets typeKey to qq_type1 and opens the denomination dialog with the
 * lib_game_charge_number1 string.
 */
package com.weltetia.common.phonecharge.game;

import android.content.res.Resources;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class QQChargeNumber1ClickListener implements View.OnClickListener {

	final QBChargeFragment fragment;
	
	QQChargeNumber1ClickListener(QBChargeFragment fragment){
		this.fragment = fragment;
	}
	
	public void onClick(View v) {
		fragment.focusInput.requestFocus();
		JDMtaUtils.onClickWithPageId(fragment.chargeActivity.getBaseContext(), "QBCharge_PurchaseNumber", fragment.chargeActivity.getClass().getName(),
				"Charge_HomeMain");
		fragment.hideAccountList();
		// typeKey is assigned before showDenominationDialog is called, so it already holds this
		// value when the dialog opens.
		fragment.typeKey = "qq_type1";
		Resources res = fragment.getResources();
		fragment.showDenominationDialog(res.getString(R.string.lib_game_charge_number1));
	}

}
