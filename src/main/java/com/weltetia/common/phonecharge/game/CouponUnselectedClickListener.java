/*
 * Switches the coupon screen to the unusable tab: it deselects the usable tab, selects the
 * unusable one, shows the noUseMessage view, then asks the activity to refresh its tab state.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

//选择不可用的优惠券事件
final class CouponUnselectedClickListener implements View.OnClickListener {
	
	private final GameChargeCouponActivity activity;
	
	CouponUnselectedClickListener(GameChargeCouponActivity activity) {
		super();
		
		this.activity = activity;
	}
		
	public final void onClick(View v) {
		this.activity.usableTab.setSelected(false);
		this.activity.unusableTab.setSelected(true);
		
		activity.noUseMessage.setVisibility(View.VISIBLE);
		
		this.activity.refreshTabState();
	}
}
