/*
 * Click listener that calls fragment.selectCardPay, the same action QQChargeNumberClickListener
 * performs.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class QQChargeSelectClickListener implements View.OnClickListener {

	final QBChargeFragment fragment;
	
	QQChargeSelectClickListener(QBChargeFragment fragment){
		this.fragment = fragment;
	}
	
	public void onClick(View v) {		
		fragment.selectCardPay();
	}

}
