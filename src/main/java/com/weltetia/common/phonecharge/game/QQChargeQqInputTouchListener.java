/*
 * Touch listener on qqInput that refreshes the full account list when the field is empty and
 * filters the list by the typed text otherwise.
 */
package com.weltetia.common.phonecharge.game;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

final class QQChargeQqInputTouchListener implements View.OnTouchListener {

	final QBChargeFragment fragment;
	
	QQChargeQqInputTouchListener(QBChargeFragment fragment){
		this.fragment = fragment;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		String searchText = fragment.qqInput.getText().toString();
		if (TextUtils.isEmpty(searchText)) {
			fragment.refreshAccountList();
		} else {
			fragment.filterAccounts(searchText);
		}
		// Returning false leaves the touch unconsumed, so the view still receives it.
		return false;
	}

}
