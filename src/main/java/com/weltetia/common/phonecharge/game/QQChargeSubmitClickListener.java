/*
 * Click listener that calls the fragment's selectDirectPay, the counterpart to the listeners that
 * call selectCardPay.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class QQChargeSubmitClickListener implements View.OnClickListener {

	final QBChargeFragment fragment;
	
	QQChargeSubmitClickListener(QBChargeFragment fragment){
		this.fragment = fragment;
	}
	
	public void onClick(View v) {
		fragment.selectDirectPay();
	}

}
