/*
 * Switches to the second tab: it deselects the usable tab, selects the unusable one, shows the
 * no-use message, then lets updateListVisibility refresh the list.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class CouponTabClickListener implements View.OnClickListener {
	final PhoneChargeCouponActivity activity; 
	CouponTabClickListener(PhoneChargeCouponActivity parent) {
		activity = parent;
	}
	
	@Override
	public final void onClick(View v) {
		activity.usableTabLayout.setSelected(false);
		activity.unusableTabLayout.setSelected(true);
		activity.noUseMessage.setVisibility(View.VISIBLE);
		activity.updateListVisibility();
	}
}
