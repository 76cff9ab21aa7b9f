package com.weltetia.common.gamecharge;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the empty QQ account input lists the remembered accounts; the touch goes on to the
 * input.
 */
final class AccountTouchListener implements View.OnTouchListener {
	private final QBChargeFragment fragment;

	AccountTouchListener(QBChargeFragment fragment) {
		this.fragment = fragment;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && fragment.accountEdit.getText().length() == 0) {
			QBChargeFragment.refreshAccountList(fragment);
		}
		return false;
	}
}
