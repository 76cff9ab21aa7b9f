/*
 * Focus listener for qqInput that manages cancelIcon. Losing focus hides the icon. Gaining focus
 * scrolls to the field, logs a click event and shows the icon only when the input already has
 * text.
 */
package com.weltetia.common.phonecharge.game;

import android.text.Editable;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class QQChargeQqInputFocusListener implements View.OnFocusChangeListener {

	final QBChargeFragment fragment;
	
	QQChargeQqInputFocusListener(QBChargeFragment fragment){
		this.fragment = fragment;
	}
	
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			fragment.cancelIcon.setVisibility(View.GONE);
		} else {
			fragment.scrollToFocus();
			JDMtaUtils.onClickWithPageId(fragment.chargeActivity.getBaseContext(), "QBCharge_QQNumInput", fragment.chargeActivity.getClass().getName(),
					"Charge_HomeMain");
			Editable text = fragment.qqInput.getText();
			// When the field is empty, the icon's visibility is left as it was rather than hidden.
			if (!"".equals(text.toString())) {
				fragment.cancelIcon.setVisibility(View.VISIBLE);
			}
		}
	}

}
