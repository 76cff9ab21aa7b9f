/*
 * Click handler that selects the usable tab, deselects the unusable one, hides the no-use message,
 * and then has the activity update which list is visible.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

/**
 * tab切换按钮
 */
final class TabClickListener implements View.OnClickListener {

	final PhoneChargeCouponActivity activity;

	TabClickListener(PhoneChargeCouponActivity enclosingInstance) {
		activity = enclosingInstance;
	}

	@Override
	public final void onClick(View v) {
		activity.usableTabLayout.setSelected(true);
		activity.unusableTabLayout.setSelected(false);
		activity.noUseMessage.setVisibility(View.GONE);
		activity.updateListVisibility();
	}

}
