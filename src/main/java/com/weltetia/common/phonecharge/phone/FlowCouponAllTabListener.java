package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class FlowCouponAllTabListener implements View.OnClickListener {
	final PhoneChargeFlowCouponActivity activity;
	FlowCouponAllTabListener(PhoneChargeFlowCouponActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
    // Selects the first tab and hides the no-use message, then refreshes the visibility.
    activity.couponTabLayout1.setSelected(true);
    activity.couponTabLayout2.setSelected(false);
    activity.noUseMessage.setVisibility(View.GONE);
    activity.refreshVisibility();
	}
}
