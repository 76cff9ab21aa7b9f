/*
 * Forwards a tap anywhere on a coupon row to that row's check box, so the box toggles and its own
 * click listener runs just as if the box itself had been tapped.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;
import android.widget.CheckBox;

class CouponCheckClickListener implements View.OnClickListener {

	final GameChargeCouponActivity.CouponAdapter adapter;
	final CheckBox checkBox;

	CouponCheckClickListener(GameChargeCouponActivity.CouponAdapter adapter, CheckBox checkBox) {
		this.adapter = adapter;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		checkBox.performClick();
	}
}
