/*
 * Forwards a click on a coupon row to that row's check box through performClick, so the box's own
 * click handling runs as if the box itself had been tapped.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;
import android.widget.CheckBox;

final class CouponCheckBoxClickListener implements View.OnClickListener {
	
	private final GameChargeCouponActivity.CouponAdapter adapter;
	
	private final CheckBox checkBox;
	
	CouponCheckBoxClickListener(GameChargeCouponActivity.CouponAdapter adapter, CheckBox checkBox) {
		super();
		
		this.adapter = adapter;
		this.checkBox = checkBox;
	}
	
	public final void onClick(View v) {
		this.checkBox.performClick();
	}
}
