/*
 * Forwards a click on a coupon row to that row's CheckBox with performClick, so the box toggles
 * and its own click listener runs as if it were tapped directly.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;
import android.widget.CheckBox;

final class CouponCheckBoxClickListener implements View.OnClickListener {
	final PhoneChargeCouponActivity.CouponAdapter adapter; 
	final CheckBox checkBox;
	CouponCheckBoxClickListener(PhoneChargeCouponActivity.CouponAdapter parent, CheckBox checkBox) {
		adapter = parent;
		this.checkBox = checkBox;
	}
	
	@Override
	public final void onClick(View v) {
		checkBox.performClick();
	}
}
