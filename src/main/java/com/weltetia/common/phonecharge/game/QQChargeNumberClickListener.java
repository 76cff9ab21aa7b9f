/*
 * Click listener whose only action is the fragment's selectCardPay, the same call
 * QQChargeSelectClickListener makes.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class QQChargeNumberClickListener implements View.OnClickListener {

	final QBChargeFragment fragment;
	
	QQChargeNumberClickListener(QBChargeFragment fragment){
		this.fragment = fragment;
	}
	
	public void onClick(View v) {
		fragment.selectCardPay();		
	}

}
